/*
 * Turns a JSON object into a list of loyalty cards, or into an empty list that carries an Error.
 * fromJson first reads "message" as embedded JSON text through GsonHelper. If that gives an error
 * with a code, it returns at once with no cards. Otherwise it reads "cards" as a JSON array string
 * and adds each decoded element. A JSONException during the card step replaces the whole result
 * with an internal error.
 */
package com.evsario.data.model

import app.serialization.GsonHelper
import com.evsario.data.ussdmenu.Error
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LoyaltyCardsResponse(
    val message: Error?
) : ArrayList<LoyaltyCard>() {

    companion object {

        fun fromJson(element: JSONObject): LoyaltyCardsResponse {
            // An error carried in "message" takes precedence over the card list
            val message = try {
                GsonHelper.fromJson(
                    JSONObject(element.getString("message")),
                    Error::class.java
                ) as Error?
            } catch (ignore: JSONException) {
                null
            }
            // A message without a code is dropped: the card branch builds its result with a null
            // message.
            if (message != null && message.hasCode()) {
                return LoyaltyCardsResponse(message)
            }
            return try {
                LoyaltyCardsResponse(null).apply {
                    val cardsArray = JSONArray(element.getString("cards"))

                    for (i in 0 until cardsArray.length()) {
                        val card =
                            GsonHelper.fromJson(cardsArray.getJSONObject(i), LoyaltyCard::class.java) as LoyaltyCard
                        this.add(card)
                    }
                }
            } catch (ignore: JSONException) {
                LoyaltyCardsResponse(Error.createInternalError())
            }
        }
    }

    override val size: Int
        get() = super.size

    override fun contains(element: LoyaltyCard) = super.contains(element)

    override fun indexOf(element: LoyaltyCard) = super.indexOf(element)

    override fun lastIndexOf(element: LoyaltyCard) = super.lastIndexOf(element)

    override fun remove(element: LoyaltyCard) = super.remove(element)
}
