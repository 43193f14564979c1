/*
 * Builds and sends payment-related server requests and parses their XML replies into Transaction
 * objects. Each request assembles a QueryBuilder from stored preferences (app id, language,
 * current ctn). It then either hands the builder to ODPService or encrypts it with Crypto into an
 * edata query parameter. Replies that are not text/plain are decrypted before XML parsing, and
 * treenode lookups go straight to the local DAO.
 */
package app.network.api

import app.crypto.Crypto
import app.log.AppLog
import app.net.QueryBuilder
import app.prefs.Preferences
import app.ui.helpers.applyPrefs
import com.evsario.data.db.DaoProvider
import com.evsario.data.db.tables.Treenodes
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

class PaymentRepository(
    private val odpService: ODPService,
    private val daoProvider: DaoProvider,
    private val prefs: Preferences,
    private val httpClient: OkHttpClient,
    private val crypto: Crypto
) : ApiService {

    /**
     * The body is read with bytes() exactly once on either path, so it cannot be read again
     * afterwards.
     */
    override suspend fun parseTransaction(body: ResponseBody): Transaction {
        val dbf = DocumentBuilderFactory.newInstance();
        try {
            // External general and parameter entities are turned off; if the parser rejects a
            // feature, the error is only printed and parsing goes on.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }  catch (e:Exception) {
            e.printStackTrace();
        }

        val db = dbf.newDocumentBuilder();

        /* Plain text responses are not encrypted */
        val bytes:ByteArray = when {
            // Only a text/plain content type skips decryption; a missing content type takes the
            // decrypt path.
            body.contentType()?.type == "text"
                    && body.contentType()?.subtype == "plain" ->
                body.bytes()
            else ->
                crypto.decrypt(body.bytes())
        }

        AppLog.debug(String(bytes))

        val doc = db.parse(ByteArrayInputStream(bytes))
        doc.normalizeDocument()

        return Transaction.builder(doc.documentElement).build()
    }

    /**
     * The query is encrypted into edata and sent with app and lang as a GET request; a null url
     * throws at url!!.
     */
    override suspend fun requestUrl(url: String?) : Response {
        val app = prefs.getAppId2()
        val lang = prefs.getSelectedLanguage2()

        val qb = QueryBuilder.create().applyPrefs(prefs).withCtn(prefs.getCurrentCtn())

        val encryptedBody = crypto.encrypt(qb.build())
        val url: String = url!!.toHttpUrl().newBuilder()
            .addQueryParameter("app", app)
            .addQueryParameter("", "")
            .addQueryParameter("lang", lang)
            .addQueryParameter("edata", encryptedBody)
            .build().toString()
        val request: Request =
            Request.Builder().url(url).build()
        // OkHttp's execute() blocks the calling thread until the response headers arrive, and the
        // caller is responsible for closing the returned Response.
        return httpClient.newCall(request).execute();
    }

    override suspend fun findTreenode(treenodeId: Long): Treenodes? {
        return daoProvider.treenodeDao().findByTreenodeId(treenodeId)
    }

    /**
     * activateService and requestPricePlanChange send the same parameters and differ only in the
     * ODPService endpoint they call.
     */
    override suspend fun activateService(soc: String?, promocode: String?): Transaction {
        return odpService.serviceActivate(
            prefs.getAppId2(),
            prefs.getSelectedLanguage2(),
            QueryBuilder.create().applyPrefs(prefs)
                .withSoc(soc)
                .withCtn(prefs.getCurrentCtn())
                .putIfNotNull("promocode", promocode)
        )
    }

    override suspend fun requestPricePlanChange(soc: String?, promocode: String?): Transaction {
        return odpService.changePricePlan(
            prefs.getAppId2(),
            prefs.getSelectedLanguage2(),
            QueryBuilder.create().applyPrefs(prefs)
                .withSoc(soc)
                .withCtn(prefs.getCurrentCtn())
                .putIfNotNull("promocode", promocode)
        )
    }

    override suspend fun createTransaction(
        cardId: Long, soc: String?,
        recipient: String?, promocode: String?): Transaction {
        // cardId is always sent, while ctn comes from preferences and soc from the argument.
        val qb = QueryBuilder.create().applyPrefs(prefs)
            .withCtn(prefs.getCurrentCtn())
            .withSoc(soc)
            .putNumber("cardId", cardId)
            .putIfNotNull("promocode", promocode)
            .putIfNotNull("recipient", recipient)

        if (!recipient.isNullOrBlank()) {
            qb.put("recipient", recipient)
        }

        return odpService.serviceActivateWithBankCard(
            prefs.getAppId2(),
            prefs.getSelectedLanguage2(),
            qb
        )
    }


    /**
     * Unlike the other calls, this one does not use applyPrefs: language, region, login and
     * password are set one by one, and recipient and soc are added only when they are not blank.
     */
    override fun buildGooglePayUrl(
        amount: Float, recipient: String?,
        soc: String?, promocode: String?
    ): String {
        val builder = QueryBuilder.create()
            .withLang(prefs.getSelectedLanguage2())
            .withRegion(prefs.getSelectedRegionCode2())
            .putNumber("amount", amount)
            .withLogin(prefs.getLogin2())
            .withPassword(prefs.getPassword2())
            .withCtn(prefs.getCurrentCtn())
            .putIfNotNull("promocode", promocode);
        if (!recipient.isNullOrBlank()) {
            builder.put("recipient", recipient)
        }
        if (!soc.isNullOrBlank()) {
            builder.withSoc(soc)
        }
        // The host comes from the KEY_URL_HOST preference, and app and the encrypted payload are
        // URL-encoded as UTF-8, so any reserved characters in them are escaped.
        val url = (prefs.getStringOrEmpty("KEY_URL_HOST") + "/mats/v1/google-pay/top-up" +
                "?pl=A" +
                "&app=" + URLEncoder.encode(prefs.getAppId2(), StandardCharsets.UTF_8.toString()) +
                "&edata=" + URLEncoder.encode(crypto.encrypt(builder.build()), StandardCharsets.UTF_8.toString()));
        AppLog.debug("urlGPay = $url")
        return url
    }
}
