/*
 * Handles balance top-ups and reads payment responses. Each request puts credentials and
 * subscriber data from preferences into a query, and most of them send it encrypted with Crypto as
 * edata. executeTopUpRequest sends that query over OkHttp to a URL the caller supplies.
 * buildGooglePayUrl only returns a URL, and topUpCard goes through ODPService. parseTransaction
 * turns a response body into a Transaction, decrypting it unless it is plain text.
 */
package app.payment

import app.crypto.Crypto
import app.log.AppLog
import app.net.QueryBuilder
import app.prefs.Preferences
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
    private val httpClient: OkHttpClient,
    private val prefs: Preferences,
    private val crypto: Crypto
) : PaymentGateway {

    override suspend fun parseTransaction(response: ResponseBody): Transaction? {
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        try {
            // Turns off external entity resolution before parsing. If the parser rejects a
            // feature, the error is only printed and parsing continues with the default settings.
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val documentBuilder = documentBuilderFactory.newDocumentBuilder()
        val mediaType = response.contentType()
        // Plain text bodies arrive unencoded; everything else has to be decoded first
        val responseBytes = if (mediaType?.type == "text" && mediaType.subtype == "plain") {
            response.bytes()
        } else {
            crypto.decrypt(response.bytes())
        }

        AppLog.debug(String(responseBytes))

        // Parses the raw or decrypted bytes as XML. A malformed body makes parse throw out of this
        // method.
        val document = documentBuilder.parse(ByteArrayInputStream(responseBytes))
        // Merges adjacent text nodes and drops empty ones before the root element goes to the
        // Transaction builder.
        document.normalizeDocument()
        return Transaction.builder(document.documentElement).build()
    }

    override suspend fun executeTopUpRequest(url: String): Response {
        val queryBuilder = QueryBuilder
            .create()
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .withCtn(prefs.currentCtn)
        val applicationQueryParam = prefs.appId2
        val languageCode = prefs.selectedLanguage2
        val platformVersion = "A"
        // toHttpUrl throws on a malformed url. Any query already present in url is kept, and the
        // four parameters are appended and encoded by the builder.
        val httpUrl = url.toHttpUrl()
            .newBuilder()
            .addQueryParameter("app", applicationQueryParam)
            .addQueryParameter("pl", platformVersion)
            .addQueryParameter("lang", languageCode)
            .addQueryParameter("edata", crypto.encrypt(queryBuilder.build()))
            .build()
        val request = Request.Builder()
            .url(httpUrl.toString())
            .build()
        // execute blocks the calling thread despite the suspend modifier. The caller owns the
        // returned Response and must close it.
        return httpClient.newCall(request).execute()
    }

    override fun buildGooglePayUrl(amount: Float, recipient: String?): String {
        val queryBuilder = QueryBuilder
            .create()
            .withLang(prefs.selectedLanguage2)
            .withRegion(prefs.selectedRegionCode2)
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withCtn(prefs.currentCtn)
            .putNumber("amount", amount)
            .let { query ->
                if (recipient.isNullOrBlank()) query
                else query.put("recipient", recipient)
            }

        // The query string is assembled by hand, so app and edata are URL-encoded explicitly. The
        // language travels only inside the encrypted data, not as a lang parameter.
        val url = prefs.getStringOrEmpty("KEY_URL_HOST") + "mats/v1/google-pay" +
                "/top-up?pl=A" +
                "&app=" + URLEncoder.encode(prefs.appId2, StandardCharsets.UTF_8.toString()) +
                "&edata=" + URLEncoder.encode(crypto.encrypt(queryBuilder.build()), StandardCharsets.UTF_8.toString())

        AppLog.debug("Payment123 $url")
        return url
    }

    override suspend fun topUpCard(cardId: Long, amount: Float, recipient: String?): Transaction {
        // A recipient is added only when it has non-blank text. Null, empty or whitespace-only
        // values leave it out, as in buildGooglePayUrl.
        val queryBuilder = QueryBuilder
            .create()
            .withLogin(prefs.login2)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .putNumber("cardId", cardId)
            .putNumber("amount", amount)
            .withCtn(prefs.currentCtn)
            .let { query ->
                if (recipient.isNullOrBlank()) query
                else query.put("recipient", recipient)
            }
        // The query goes to the service unencrypted here. The language is passed as its own
        // argument, and the Transaction comes back directly.
        return odpService.topupBalance(
            prefs.appId2,
            prefs.selectedLanguage2,
            queryBuilder
        )
    }

}
