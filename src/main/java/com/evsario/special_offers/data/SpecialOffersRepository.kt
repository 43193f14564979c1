/*
 * Fetches, selects and accepts special offers and builds their request URLs, with most requests
 * built as a QueryBuilder of language, region, login, password and current CTN taken from
 * Preferences. ODPService carries the offer-list, accept and select calls. Offer details go
 * through a direct OkHttp call, and the Google Pay top-up link is only assembled as a string.
 * fetchOffers decrypts an XML response body where needed and parses it into a Transaction.
 * refreshOffers stores each successful result in Preferences under SPECIAL_OFFERS, and a later
 * failure falls back to that stored copy.
 */
package com.evsario.special_offers.data

import app.crypto.Crypto
import app.log.AppLog
import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.db.dao.ItemsDao
import com.evsario.data.model.SpecialOffer
import com.evsario.data.model.Transaction
import com.evsario.net.ODPService
import java.io.ByteArrayInputStream
import java.net.URLEncoder
import kotlin.coroutines.cancellation.CancellationException
import javax.xml.parsers.DocumentBuilderFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SpecialOffersRepository(
    private val odpService: ODPService,
    private val okHttpClient: OkHttpClient,
    private val prefs: Preferences,
    private val itemsDao: ItemsDao,
    private val crypto: Crypto
) : SpecialOffersDataSource {

    /**
     * Builds a fresh DOM parser for each call, gets plain or decrypted bytes from the body, parses
     * them and hands the root element to Transaction.builder. The body is read once here, so it
     * cannot be read again afterwards.
     */
    override suspend fun fetchOffers(body: okhttp3.ResponseBody): Transaction {
        val dbf = DocumentBuilderFactory.newInstance()
            .apply {
                // setFeature throws if the parser does not support a feature; that is printed and
                // parsing goes on with the parser's defaults.
                try {
                    setFeature("http://xml.org/sax/features/external-general-entities", false)
                    setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        val documentBuilder = dbf.newDocumentBuilder()
        // Only text/plain bodies come unencrypted; everything else is decrypted first.
        val bytes = if (body.contentType()?.type == "text" && body.contentType()?.subtype == "plain") {
            body.bytes()
        } else {
            crypto.decrypt(body.bytes())
        }
        AppLog.debug(String(bytes, Charsets.UTF_8))
        val specialOfferDocument = documentBuilder.parse(ByteArrayInputStream(bytes))
        // Merges adjacent text nodes and normalizes the tree so that Transaction reads one text
        // node per element.
        specialOfferDocument.normalizeDocument()
        return Transaction.builder(specialOfferDocument.documentElement).build()
    }

    override suspend fun fetchOfferDetails(url: String): Response {
        val builder = applyCommonParams(QueryBuilder.create(), prefs)
            .withCtn(prefs.getCurrentCtn())

        val app = prefs.getAppId()
        val lang = prefs.getSelectedLanguage()

        // Keeps any query already in url and appends the new parameters, which HttpUrl encodes.
        // toHttpUrl throws IllegalArgumentException if url is not a valid http or https URL.
        val requestUrl = url.toHttpUrl().newBuilder()
            .addQueryParameter("app", app)
            .addQueryParameter("pl", "A")
            .addQueryParameter("lang", lang)
            .addQueryParameter("edata", crypto.encrypt(builder.build()))
            .build()
            .toString()

        val request = Request.Builder().url(requestUrl).build()

        // Runs synchronously on the calling thread; the caller receives the open Response and must
        // close it.
        return okHttpClient.newCall(request).execute()

    }

    /**
     * Only builds a URL and makes no network call. The encrypted edata carries the amount,
     * credentials, CTN and whichever optional codes are non-null.
     */
    override fun formatPrice(
        amount: Float,
        recipient: String?,
        soc: String?,
        promocode: String?,
        offercode: String?
    ): String {
        val builder = QueryBuilder.create()
            .withLang(prefs.getSelectedLanguage())
            .withRegion(prefs.getSelectedRegionCode())
            .putNumber("amount", amount)
            .withLogin(prefs.getLogin())
            .withPassword(prefs.getPassword())
            .withCtn(prefs.getCurrentCtn())
            .putIfNotNull("promocode", promocode)
            .putIfNotNull("offercode", offercode)

        // Null or blank recipient and soc values are left out entirely, while promocode and
        // offercode are only skipped when null.
        if (!recipient.isNullOrBlank()) {
            builder.put("recipient", recipient)
        }
        if (!soc.isNullOrBlank()) {
            builder.withSoc(soc)
        }
        val basePath = "${prefs.getStringOrEmpty("KEY_URL_HOST")}/mats/v1/google-pay/top-up?pl=A&app="
        val appId = prefs.getAppId()
        // The URL is joined by hand, so appId and the encrypted edata are URL-encoded here. In
        // fetchOfferDetails, HttpUrl does this encoding instead.
        val urlGPay = "$basePath${
            URLEncoder.encode(
                appId,
                Charsets.UTF_8.toString()
            )
        }&edata=${URLEncoder.encode(crypto.encrypt(builder.build()), Charsets.UTF_8.toString())}"

        AppLog.debug("urlGPay = $urlGPay")

        return urlGPay
    }

    /**
     * The return type is whatever acceptWithBankCard returns. CTN is added after the common
     * parameters, and cardId is sent as a number.
     */
    override suspend fun markOfferViewed(
        code: String,
        cardId: Long
    ) = odpService.acceptWithBankCard(
        prefs.getAppId(),
        prefs.getSelectedLanguage(),
        applyCommonParams(QueryBuilder.create(), prefs)
            .withCtn(prefs.getCurrentCtn())
            .put("code", code)
            .putNumber("cardId", cardId)
    )

    override suspend fun redeemOffer(
        code: String,
        pathId: String
    ): Any? {
        // Example: with pathId "12", PATH_ID is "-157/12", and PATH_TEXT is "<title>/12", or
        // "-157/12" when item -157 or its title is missing.
        val rootTitle = itemsDao.getItem(-157L)?.title
        return odpService.selectSpecialOffer(
            prefs.getAppId(),
            prefs.getSelectedLanguage(),
            applyCommonParams(QueryBuilder.create(), prefs)
                .put("code", code)
                .withCtn(prefs.getCurrentCtn())
                .put(
                    "PATH_ID",
                    "-157/$pathId"
                )
                .put(
                    "PATH_TEXT",
                    "${rootTitle ?: -157L}/$pathId"
                )
        )
    }

    override suspend fun refreshOffers(): SpecialOffer.SpecialOffers {
        return try {
            // The result is written to SPECIAL_OFFERS only when the call succeeds, so the cached
            // copy always holds the last successful response.
            odpService.getSpecialOffers(
                prefs.getAppId(),
                prefs.getSelectedLanguage(),
                QueryBuilder.create()
                    .withLogin(prefs.getLogin())
                    .withPassword(prefs.getPassword())
                    .withRegion(prefs.getSelectedRegionCode())
                    .withCtn(prefs.getCurrentCtn())
            ).also { prefs.putSerializable("SPECIAL_OFFERS", it) }
        } catch (ex: Exception) {
            // Cancellation is rethrown; any other exception from the service falls back to the cached
            // SpecialOffer.getSpecialOffers(prefs) result. The original exception is rethrown if
            // that result is null.
            if (ex is CancellationException) throw ex
            SpecialOffer.getSpecialOffers(prefs) ?: throw ex
        }

    }

    /**
     * Returns the same builder chain so callers can add CTN and call-specific keys; CTN is not
     * included here.
     */
    private fun applyCommonParams(
        builder: QueryBuilder,
        prefs: Preferences
    ) = builder.withLang(prefs.getSelectedLanguage())
        .withRegion(prefs.getSelectedRegionCode())
        .withLogin(prefs.getLogin())
        .withPassword(prefs.getPassword())
}
