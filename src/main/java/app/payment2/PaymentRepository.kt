/*
 * Carries out payment and price-plan operations for the current account. Every request is built
 * from the login, password, region and ctn stored in Preferences and collected in a QueryBuilder.
 * requestTopUp and buildGooglePayUrl encrypt that query into an edata parameter themselves, while
 * changePricePlan and chargeCard hand the builder to ODPService. parseTransaction decrypts a
 * response body when needed and parses its XML into a Transaction. Price plans are read from
 * stored AccountData, and cached nodes come from the Treenodes DAO.
 */
package app.payment2

import app.crypto.Crypto
import app.log.AppLog
import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.db.DaoProvider
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.PricePlan
import com.evsario.data.model.Transaction
import com.evsario.net.ODPService
import java.io.ByteArrayInputStream
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.xml.parsers.DocumentBuilderFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Keeps no state of its own; each call reads the current values from Preferences, so a changed
 * login or region applies to the next request.
 */
class PaymentRepository(
    private val odpService: ODPService, private val daoProvider: DaoProvider,
    private val okHttpClient: OkHttpClient,
    private val prefs: Preferences,
    private val crypto: Crypto,

    ) : SeldeNixRepository {
    override suspend fun requestTopUp(url: String): Response {
        // Credentials and subscriber data travel only inside the encrypted edata value; app, pl
        // and lang are sent as plain query parameters.
        val queryB = QueryBuilder.Factory.create()
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .withCtn(prefs.currentCtn)
        val request = Request.Builder().url(
            url.toHttpUrl().newBuilder()
                .addQueryParameter("app", prefs.appId2)
                .addQueryParameter("pl", "A")
                .addQueryParameter("lang", prefs.selectedLanguage2)
                .addQueryParameter(
                    "edata",
                    crypto.encrypt(queryB.build())
                )
                .build().toString()
        ).build()

        // Runs the call synchronously on the calling thread and returns the raw Response, which
        // the caller must close.
        return okHttpClient.newCall(request).execute()
    }

    override suspend fun parseTransaction(response: ResponseBody): Transaction {
        val factory = DocumentBuilderFactory.newInstance()
        // Защищаемся от XXE-инъекций
// Запрет на разрешение внешних сущностей
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities",false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val xmlBuilder = factory.newDocumentBuilder()
        // Only a text/plain body is used as is; any other content type, including a missing one,
        // is decrypted. For example, "text/plain; charset=utf-8" has type text and subtype plain,
        // so its bytes are parsed directly, while "text/xml" is decrypted first.
        val decrypt = if (response.contentType()?.type == "text") {

            if (response.contentType()?.subtype == "plain")
                response.bytes()
            else
                crypto.decrypt(response.bytes())
        } else {
            crypto.decrypt(response.bytes())
        }

        AppLog.debug(decrypt.toString(Charsets.UTF_8))
        val document = xmlBuilder.parse(ByteArrayInputStream(decrypt))
        // Normalization merges adjacent text nodes before the root element is handed to
        // Transaction.builder.
        document.normalizeDocument()
        val xmlRoot = document.documentElement
        return Transaction.builder(xmlRoot).build()
    }

    override fun buildGooglePayUrl(
        amount: Float, recipient: String?, soc: String?,
        promoCode: String?, offercode: String?
    ): String {
        val queryB = QueryBuilder.Factory.create()
            .withLang(prefs.selectedLanguage2)
            .withRegion(prefs.selectedRegionCode2)
            .putNumber("amount", amount)
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withCtn(prefs.currentCtn)
            .putIfNotNull("promocode", promoCode)
            .putIfNotNull("offercode", offercode)
        // A null or blank recipient or soc is left out, so the query carries only non-blank values
        // for these two keys.
        if (!recipient.isNullOrBlank())
            queryB.put("recipient", recipient)

        if (!soc.isNullOrBlank())
            queryB.withSoc(soc)
        // Both app and the encrypted query are URL-encoded because they are spliced into the
        // string by hand, unlike in requestTopUp, where HttpUrl encodes the parameters.
        val urlGPay =
            prefs.getStringOrEmpty("KEY_URL_HOST") + "/mats/v1/google-pay/" +
                    "top-up?pl=A&app=${URLEncoder.encode(prefs.appId2, StandardCharsets.UTF_8.toString())}&" +
                    "edata=${
                        URLEncoder.encode(
                            crypto.encrypt(queryB.build()), StandardCharsets.UTF_8.toString()
                        )
                    }"
        AppLog.debug("urlGPay = $urlGPay")
        return urlGPay
    }

    /**
     * Null when no AccountData is stored.
     */
    override suspend fun getCurrentPricePlan(): PricePlan? {
        return AccountData.getStored()?.currentPricePlan
    }

    override suspend fun findPricePlan(planCode: String): PricePlan? {
        return AccountData.getStored()?.findPricePlan(planCode)

    }

    /**
     * Sends a price-plan change, passing planCode as the soc.
     */
    override suspend fun changePricePlan(planCode: String): Transaction {
        // The builder itself is passed, not an encrypted edata string as in requestTopUp.
        return odpService.changePricePlan(
            prefs.appId2, prefs.selectedLanguage2,
            QueryBuilder.Factory.create().withLogin(prefs.login2)
                .withPassword(prefs.password2)
                .withRegion(prefs.selectedRegionCode2)
                .withSoc(planCode)
                .withCtn(prefs.currentCtn)
        )
    }

    override suspend fun chargeCard(
        cardId: Long,
        soc: String,
        recipient: String?
    ): Transaction {
        // recipient is sent only when not blank.
        val queryB = QueryBuilder.Factory.create()
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .withCtn(prefs.currentCtn)
            .withSoc(soc)
            .putNumber("cardId", cardId)
        if (!recipient.isNullOrBlank())
            queryB.put("recipient", recipient)


        return odpService.serviceActivateWithBankCard(
            prefs.appId2, prefs.selectedLanguage2,
            queryB
        )
    }

    /**
     * Looks up a cached tree node by passing the key to the DAO's findBySocList query.
     */
    override suspend fun findCachedItem(key: String): Treenodes? {
        return daoProvider.treenodeDao().findBySocList(key)
    }
}
