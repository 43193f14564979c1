/*
 * Turns Retrofit response bodies into the app's model objects, one converter subclass per model
 * type. Each converter reads the whole body once, decrypts it through the injected Crypto (some
 * skip this for text/plain replies, and the ODP converter never decrypts), then parses the text as
 * JSON or as a DOM or pull-parser XML tree and passes the result to the model's own parser or
 * builder. DOM parsing goes through a per-thread DocumentBuilder held by the base class.
 * getModelClass reports the product type of each converter, and the letter-news converter also
 * writes counters to Preferences using a DAO lookup.
 */
package app.response.converters

import app.crypto.Crypto
import app.prefs.Preferences
import app.serialization.GsonHelper
import app.transfer.SettingsResponse
import app.transfer.TransferHistoryResponse
import com.google.gson.Gson
import com.evsario.data.db.DaoProvider
import com.evsario.data.model.AccountData
import com.evsario.data.model.BalanceReport
import com.evsario.data.model.BankCards
import com.evsario.data.model.BonusResponse
import com.evsario.data.model.CompaniesResponse
import com.evsario.data.model.Email
import com.evsario.data.model.LetterNews
import com.evsario.data.model.LoyaltyCardsResponse
import com.evsario.data.model.MATSVelviRen
import com.evsario.data.model.MATSPaymentHistory
import com.evsario.data.model.Managers
import com.evsario.data.model.PinPukData
import com.evsario.data.model.PromoResponseModel
import com.evsario.data.model.Response
import com.evsario.data.model.SpecialOffer
import com.evsario.data.model.SpecialOffer.SpecialOffers
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.Error
import com.evsario.data.ussdmenu.ODP
import usage.detail.DetalizationResponse
import java.io.InputStreamReader
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import okhttp3.ResponseBody
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserFactory
import retrofit2.Converter

/**
 * Being sealed lets getModelClass use an exhaustive when, so adding a subclass without a matching
 * branch there fails to compile.
 */
sealed class ResponseConverter : Converter<ResponseBody, Any> {

    companion object Factory

    // One builder per thread: a DocumentBuilder is not thread-safe and the converters serve parallel replies.
    private val documentBuilders = ThreadLocal.withInitial { DocumentBuilderFactory.newInstance().newDocumentBuilder() }
    /**
     * Each access returns the calling thread's builder, created on that thread's first access and
     * reused for every later parse on the same thread.
     */
    protected val documentBuilder: DocumentBuilder get() = documentBuilders.get()

    /**
     * True only for a text/plain media type: "text/plain; charset=utf-8" gives true, while
     * "application/json" or a missing Content-Type gives false, and those bodies are then
     * decrypted.
     */
    protected val ResponseBody.isPlainText get() = contentType()?.run { type == "text" && subtype == "plain" } ?: false

    // Model class produced by this converter
    fun getModelClass() = when (this) {
        is AccountDataConverter -> AccountData::class.java
        is ModelJsonConverter -> TransferHistoryResponse::class.java
        is SecondModelJsonConverter -> SettingsResponse::class.java
        is BankCardsConverter -> BankCards::class.java
        is CompaniesResponseConverter -> CompaniesResponse::class.java
        is EmailConverter -> Email::class.java
        is ErrorConverter -> Error::class.java
        is ParsedXmlConverter -> DetalizationResponse::class.java
        is LetterNewsConverter -> LetterNews::class.java
        is LoyaltyCardsConverter -> LoyaltyCardsResponse::class.java
        is ManagersConverter -> Managers::class.java
        is VelviRenConverter -> MATSVelviRen::class.java
        is PaymentHistoryConverter -> MATSPaymentHistory::class.java
        is PinPukConverter -> PinPukData::class.java
        is PromoConverter -> PromoResponseModel::class.java
        is BonusConverter -> BonusResponse::class.java
        is BalanceReportConverter -> BalanceReport::class.java
        is ResultConverter -> Response::class.java
        is SpecialOffersConverter -> SpecialOffers::class.java
        is TransactionConverter -> Transaction::class.java
        is OdpConverter -> ODP::class.java
    }

    /**
     * Always decrypts, whatever the content type, then reads the DOM root into AccountData.
     */
    class AccountDataConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {

        fun parseAccountData(value: ResponseBody): AccountData {
            // OkHttp's bytes() loads the entire body into memory and closes it, so the body can be
            // read only this once.
            val bytes = crypto.decrypt(value.bytes())
            val document = documentBuilder.parse(bytes.inputStream())
            // Normalizing merges adjacent text nodes, so the model constructor sees each element's
            // text as a single node.
            document.normalizeDocument()
            return AccountData(document.documentElement)
        }

        override fun convert(value: ResponseBody): AccountData = parseAccountData(value)
    }

    class ModelJsonConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {

        fun parseModelJson(value: ResponseBody): TransferHistoryResponse {
            // A text/plain reply is used as is; any other content type is decrypted first.
            val bytes = if (value.isPlainText) value.bytes() else crypto.decrypt(value.bytes())
            // Kotlin's String(ByteArray) decodes as UTF-8, and the cast throws ClassCastException
            // if the helper returns any other type.
            return GsonHelper.fromJson(String(bytes), TransferHistoryResponse::class.java) as TransferHistoryResponse
        }

        override fun convert(value: ResponseBody): TransferHistoryResponse = parseModelJson(value)
    }

    class SecondModelJsonConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        fun parseSecondModelJson(value: ResponseBody): SettingsResponse {
            val bytes = if (value.isPlainText) value.bytes() else crypto.decrypt(value.bytes())
            return GsonHelper.fromJson(String(bytes), SettingsResponse::class.java) as SettingsResponse
        }

        override fun convert(value: ResponseBody): SettingsResponse = parseSecondModelJson(value)
    }

    class BankCardsConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        fun parseBankCards(value: ResponseBody): BankCards {
            val bytes = crypto.decrypt(value.bytes())
            // JSONObject throws JSONException when the decrypted text is not a single JSON object.
            return BankCards.builder(JSONObject(String(bytes))).build()
        }

        override fun convert(value: ResponseBody): BankCards = parseBankCards(value)
    }

    class CompaniesResponseConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        fun parseCompanies(value: ResponseBody): CompaniesResponse {
            val bytes = crypto.decrypt(value.bytes())
            return CompaniesResponse.parse(JSONObject(String(bytes)))
        }

        override fun convert(value: ResponseBody): CompaniesResponse = parseCompanies(value)
    }

    class EmailConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        /**
         * This converter keeps its own factory and builds a new DocumentBuilder on every call
         * instead of using the shared per-thread one.
         */
        private var documentBuilderFactory = DocumentBuilderFactory.newInstance()

        fun parseEmail(value: ResponseBody): Email {
            val documentBuilder = documentBuilderFactory.newDocumentBuilder()
            val bytes = crypto.decrypt(value.bytes())
            val document = documentBuilder.parse(bytes.inputStream())
            document.normalizeDocument()
            return Email().fromXml(document.documentElement)
        }

        override fun convert(value: ResponseBody): Email = parseEmail(value)
    }

    class ErrorConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {

        // JSON when the body starts with '{', XML otherwise
        fun parseError(value: ResponseBody): Error {
            // Decoding is decided before the JSON or XML check, so a text/plain error reply is
            // inspected unencrypted.
            val bytes = if (value.isPlainText) value.bytes() else crypto.decrypt(value.bytes())
            val string = String(bytes)
            return if (string.trim().startsWith("{")) {
                GsonHelper.fromJson(string, Error::class.java) as Error
            } else {
                // The XML branch parses the original bytes; the trimmed string is used only for
                // the brace test.
                val document = documentBuilder.parse(bytes.inputStream())
                document.normalizeDocument()
                // This return exits parseError directly from inside the if-expression's else
                // branch.
                return Error.newBuilder().parseElement(document.documentElement)
            }
        }

        override fun convert(value: ResponseBody): Error = parseError(value)
    }

    class ParsedXmlConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {

        fun parseXmlModel(value: ResponseBody): DetalizationResponse {
            val bytes = crypto.decrypt(value.bytes())
            val document = documentBuilder.parse(bytes.inputStream())
            document.normalizeDocument()
            return DetalizationResponse().fromXml(document.documentElement)
        }

        override fun convert(value: ResponseBody): DetalizationResponse = parseXmlModel(value)
    }

    class LetterNewsConverter internal constructor(
        private val crypto: Crypto,
        private val prefs: Preferences,
        private val daoProvider: DaoProvider
    ) : ResponseConverter() {

        fun parseLetterNews(value: ResponseBody): LetterNews {
            val bytes = crypto.decrypt(value.bytes())
            // The raw decrypted text is saved before parsing, so it stays stored even if the parse
            // below throws.
            prefs.putString("LETTER_NEWS", String(bytes))
            val document = documentBuilder.parse(bytes.inputStream())
            document.normalizeDocument()
            val letterNews = LetterNews(document.documentElement)
            // isNew must be set on every item before the count below reads it; the constant 1 is
            // passed to isViewed as it stands.
            letterNews.forEach { actionItem -> actionItem.isNew = !daoProvider.viewedElementDao().isViewed(actionItem.id.toLong(), 1) }
            // With 5 items of which 2 were viewed, LETTER_NEWS_COUNT becomes 3 and
            // LETTER_NEWS_TOTAL_COUNT becomes 5; an empty list stores 0 for both.
            val size = if (letterNews.isEmpty()) 0 else letterNews.count { it.isNew }
            prefs.putInt("LETTER_NEWS_COUNT", size)
            prefs.putInt("LETTER_NEWS_TOTAL_COUNT", letterNews.size)
            return letterNews
        }

        override fun convert(value: ResponseBody): LetterNews = parseLetterNews(value)
    }

    class LoyaltyCardsConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        fun parseLoyaltyCards(value: ResponseBody): LoyaltyCardsResponse {
            val bytes = crypto.decrypt(value.bytes())
            return LoyaltyCardsResponse.fromJson(JSONObject(String(bytes)))
        }

        override fun convert(value: ResponseBody): LoyaltyCardsResponse = parseLoyaltyCards(value)
    }

    class VelviRenConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        fun parseVelviRen(value: ResponseBody): MATSVelviRen {
            // Same text/plain bypass as the other JSON converters, then the JSON object goes to
            // the MATSVelviRen builder.
            val bytes = if (value.isPlainText) value.bytes() else crypto.decrypt(value.bytes())
            return MATSVelviRen.newBuilder(JSONObject(String(bytes))).build()
        }

        override fun convert(value: ResponseBody): MATSVelviRen = parseVelviRen(value)
    }

    class PaymentHistoryConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        fun parsePaymentHistory(value: ResponseBody): MATSPaymentHistory {
            // Same decode rule, with the object passed to the MATSPaymentHistory builder.
            val bytes = if (value.isPlainText) value.bytes() else crypto.decrypt(value.bytes())
            return MATSPaymentHistory.newBuilder(JSONObject(String(bytes))).build()
        }

        override fun convert(value: ResponseBody): MATSPaymentHistory = parsePaymentHistory(value)
    }

    class ManagersConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        fun parseManagers(value: ResponseBody): Managers {
            val bytes = crypto.decrypt(value.bytes())
            val document = documentBuilder.parse(bytes.inputStream())
            document.normalizeDocument()
            return Managers().fromXml(document.documentElement)
        }

        /**
         * Declared nullable, but parseManagers always returns a Managers instance or throws.
         */
        override fun convert(value: ResponseBody): Managers? = parseManagers(value)
    }

    /**
     * A singleton with no Crypto, because this reply is parsed without decryption.
     */
    object OdpConverter : ResponseConverter() {
        fun parseOdp(value: ResponseBody): ODP {
            // string() reads the whole body as text, and it is then turned back into bytes for the
            // reader.
            val string = value.string()
            // A new factory and pull parser are made per call, so parallel calls share no parser
            // state.
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(InputStreamReader(string.toByteArray().inputStream()))
            // ODP reads its fields by driving the pull parser itself.
            return ODP(parser)
        }

        /**
         * Declared nullable, but parseOdp returns a non-null ODP or throws.
         */
        override fun convert(value: ResponseBody): ODP? = parseOdp(value)
    }

    class PinPukConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {

        fun parsePinPuk(value: ResponseBody): PinPukData {
            val bytes = crypto.decrypt(value.bytes())
            val document = documentBuilder.parse(bytes.inputStream())
            document.normalizeDocument()
            return PinPukData.newBuilder(document.documentElement).build()
        }

        override fun convert(value: ResponseBody): PinPukData = parsePinPuk(value)
    }

    class PromoConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        fun parsePromo(value: ResponseBody): PromoResponseModel {
            val bytes = crypto.decrypt(value.bytes())
            // A fresh Gson instance is used here rather than GsonHelper, so any settings that
            // helper applies do not affect this model.
            return Gson().fromJson(String(bytes), PromoResponseModel::class.java)
        }

        /**
         * The parameter is nullable, and a null body throws NullPointerException at the non-null
         * assertion before any parsing happens.
         */
        override fun convert(value: ResponseBody?): Any? = parsePromo(value!!)
    }

    class BonusConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        fun parseBonus(value: ResponseBody): BonusResponse {
            val bytes = crypto.decrypt(value.bytes())
            // Parsed with a plain Gson instance in the same way as the promo model.
            return Gson().fromJson(String(bytes), BonusResponse::class.java)
        }

        /**
         * A null body throws NullPointerException here, as in PromoConverter.
         */
        override fun convert(value: ResponseBody?): Any? = parseBonus(value!!)
    }

    class ResultConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {
        fun parseResult(value: ResponseBody): Response {
            // Text/plain replies skip decryption; the JSON is then mapped through GsonHelper and
            // cast to Response.
            val bytes = if (value.isPlainText) value.bytes() else crypto.decrypt(value.bytes())
            return GsonHelper.fromJson(String(bytes), Response::class.java) as Response
        }

        override fun convert(value: ResponseBody): Response = parseResult(value)
    }

    class SpecialOffersConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {

        fun parseSpecialOffers(value: ResponseBody): SpecialOffers {
            val bytes = crypto.decrypt(value.bytes())
            val document = documentBuilder.parse(bytes.inputStream())
            document.normalizeDocument()
            // Returns the nested SpecialOffers collection type, which is what getModelClass
            // reports for this converter.
            return SpecialOffer.parseOffers(document.documentElement)
        }

        override fun convert(value: ResponseBody): SpecialOffers = parseSpecialOffers(value)
    }

    class TransactionConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {

        fun parseTransaction(value: ResponseBody): Transaction {
            // Unlike most XML converters, a text/plain reply is parsed directly as XML without
            // decryption.
            val bytes = if (value.isPlainText) value.bytes() else crypto.decrypt(value.bytes())
            val document = documentBuilder.parse(bytes.inputStream())
            document.normalizeDocument()
            // The Transaction builder reads the normalized root element.
            return Transaction.builder(document.documentElement).build()
        }

        override fun convert(value: ResponseBody): Transaction = parseTransaction(value)
    }

    class BalanceReportConverter internal constructor(private val crypto: Crypto) : ResponseConverter() {

        fun parseBalanceReport(value: ResponseBody): BalanceReport {
            // Same text/plain bypass before DOM parsing as the transaction converter.
            val bytes = if (value.isPlainText) value.bytes() else crypto.decrypt(value.bytes())
            val document = documentBuilder.parse(bytes.inputStream())
            document.normalizeDocument()
            // BalanceReport is built from the normalized root element of the reply.
            return BalanceReport.builder(document.documentElement).build()
        }

        override fun convert(value: ResponseBody): BalanceReport = parseBalanceReport(value)
    }
}
