/*
 * Assembles the encrypted request URL for a card top-up from a card, a recipient, an action and
 * stored preferences. buildParams collects language, region, login, password and current number
 * from Preferences, then adds fields that depend on the action, the recipient and the card.
 * buildUrl encrypts the whole query and sends it as the edata parameter, next to the app id and
 * the platform flag. School cards go to the child top-up endpoint and all other cards to the
 * regular one.
 */
package topup

import android.net.Uri
import app.crypto.Crypto
import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.model.Card

class TopUpRequest(
    private val card: Card,
    private val recipient: Recipient,
    private val action: TopUpAction,
    private val prefs: Preferences,
    private val crypto: Crypto,
    val promoCode: String?
) {

    val soc: String
        get() = when (val action = action) {
            is TopUpAction.ChangePinAction -> action.soc
            is TopUpAction.ApiAction -> action.soc
            else -> ""
        }

    val amount: Float
        get() = when (action) {
            is TopUpAction.TopUpAmountAction -> action.amount
            else -> 0f
        }

    val endpointPath: String
        get() = action.path + card.paymentType

    private fun buildParams(): QueryBuilder = QueryBuilder.Factory.create()
        .withLang(prefs.selectedLanguage2)
        .withRegion(prefs.selectedRegionCode2)
        .withLogin(prefs.login2)
        .withPassword(prefs.password2)
        .withCtn(prefs.currentCtn)
        .putIfNotNull("promocode", promoCode)
        .apply {
            when (action) {
                is TopUpAction.ChangePinAction -> put("soc", action.soc)
                is TopUpAction.ApiAction -> put("soc", action.soc)
                is TopUpAction.OfferCodeAction -> put("offerCode", action.code)
                is TopUpAction.TopUpAmountAction -> putNumber("amount", action.amount)
            }
            // A request with NoRecipient adds no recipient field.
            if (recipient is Recipient.Other) {
                put("recipient", recipient.phoneNumber)
            }
            when (card) {
                is Card.NewCard -> putBoolean("saveCard", card.isSave)
                is Card.ExistingCard -> putNumber("cardId", card.id)
                // School cards send neither saveCard nor cardId.
                Card.SchoolCard -> {}
            }
        }

    fun buildUrl(): String {
        // If the host setting is empty, the result starts with the bare endpoint path.
        val base = prefs.getStringOrEmpty("KEY_URL_HOST")
        val endpoint = if (card is Card.SchoolCard) "mats/v1/amex/top-up-child" else "mats/v1/amex/top-up"
        // Only app, pl and edata appear unencrypted in the final URL; every other parameter
        // travels inside edata.
        val encrypted = crypto.encrypt(buildParams().build())
        return Uri.parse(base + endpoint)
            .buildUpon()
            .appendQueryParameter("app", prefs.appId2)
            .appendQueryParameter("pl", "A")
            .appendQueryParameter("edata", encrypted)
            .build()
            .toString()
    }

    val cardId: Long get() = card.id
    val recipientPhone: String? get() = (recipient as? Recipient.Other)?.phoneNumber
}
