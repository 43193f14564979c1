/*
 * Drives a price-plan screen that offers switching plans. initSeldeNix reads the account's current
 * plan, looks up its tree node and parses that node's recommended block into cards, then resolves
 * one or two offered plans into LiveData. The changePricePlan overloads and getReceiptFor each run
 * a request on Dispatchers.IO, wrap the outcome in LoadResult, publish it to transactionResult and
 * log analytics events through sendEvent. showLoading and hideLoading bracket each request, and
 * hideLoading sits in a finally block. getReceiptFor logs its result event only if cardRequest has
 * been set beforehand.
 */
package ge.beeline.odp.mvvm.price_plan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.PricePlan
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.FunctionalCardItem
import com.evsario.data.ussdmenu.FunctionalItem
import com.evsario.net.ODPService
import dc.ItemsRepository
import dc.TreenodesRepository
import fd.CardRequest
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParserFactory
import app.prefs.AppPrefs
import sb.Base64
import sf.LoadResult
import sf.Resource
import v2.RequestHeaders
import wd.FirebaseLogger
import com.evsario.components.BaseViewModel
import logging.Logger
import kc.RequestParams
import vd.ViewUtils
import zg.HttpUrl
import zg.OkHttpClient
import zg.Request
import zg.Response
import zg.ResponseBody

class SeldeNixViewModel(private val odpService: ODPService, private val okHttpClient: OkHttpClient, private val firebaseLogger: FirebaseLogger) : BaseViewModel() {
    /**
     * Filled by initSeldeNix from the first and second cards of the recommended block. They keep
     * their previous values when the block has neither one nor two children.
     */
    var firstItem: Treenodes? = null
    var secondItem: Treenodes? = null

    /**
     * Only getReceiptFor reads this field, to get the event name. The changePricePlan(CardRequest)
     * overload takes its own argument and does not set it.
     */
    var cardRequest: CardRequest? = null

    /**
     * All three request flows write here, so observers see whichever request finished last.
     */
    val transactionResult = MutableLiveData<LoadResult<Transaction>>()

    val currentPricePlan = MutableLiveData<PricePlan>()
    val primaryPricePlan = MutableLiveData<PricePlan>()
    val secondPricePlan = MutableLiveData<PricePlan>()
    /**
     * firstPricePlan is set only while it is still null, so it keeps the first plan resolved
     * across repeated initSeldeNix calls. primaryPricePlan is overwritten each time.
     */
    val firstPricePlan = MutableLiveData<PricePlan>()

    /**
     * Holds the block's raw child count, even for counts that initSeldeNix does not otherwise
     * handle, such as 3.
     */
    val itemCount = MutableLiveData<Int>()

    /**
     * Loads the stored item and pull-parses its XML content into a FunctionalCardItem.
     */
    private suspend fun getFuncBlock(id: Long): FunctionalCardItem? = withContext(Dispatchers.IO) {
        // Returns null when no item exists for the id or its content text is null.
        val items = ItemsRepository.findItem(id)?: return@withContext null

        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(InputStreamReader(ByteArrayInputStream((items.itemContentText ?: return@withContext null).toByteArray())))

        val item = FunctionalCardItem()
        item.parse(parser)

        // Title fallback order: the parsed title, then the stored item's title, then the literal
        // "undefined". A returned item therefore never has an empty title.
        if (item.title.isNullOrEmpty()) {
            item.title = items.title
        }
        if (item.title.isNullOrEmpty()) {
            item.title = "undefined"
        }

        item
    }

    private suspend fun getPricePlanBySoc(soc: String): PricePlan? = withContext(Dispatchers.IO) {
        AccountData.current()?.pricePlanBySoc(soc)
    }

    private suspend fun getCurrentPricePlanItem(): PricePlan? = withContext(Dispatchers.IO) {
        AccountData.current()?.currentPricePlan()
    }

    /**
     * Exceptions from the service call are not caught here; the caller's try/catch turns them into
     * LoadResult.Error.
     */
    private suspend fun httpApiWithBankRequest(cardId: Long, soc: String, recipient: String?): Transaction = withContext(Dispatchers.IO) {
        val params = ViewUtils.paramsWith(RequestParams.create()).put("ctn", AppPrefs.getCtn()).put("soc", soc).put("cardId", cardId)

        // A null or blank recipient is left out of the parameters entirely. changePricePlan always
        // passes null, so this field is never sent from there.
        if (!recipient.isNullOrBlank()) {
            params.put("recipient", recipient)
        }

        odpService.sendBankRequest(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), params.toString())
    }

    /**
     * Turns a response body into a Transaction by DOM-parsing it as XML and building from the root
     * element.
     */
    private suspend fun requestToTransaction(body: ResponseBody) = withContext(Dispatchers.IO) {
        val dbf = DocumentBuilderFactory.newInstance()

        try {
            // If the parser rejects either feature, the exception is only printed and parsing goes
            // ahead.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false)
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val db = dbf.newDocumentBuilder()

        // Plain-text bodies hold the XML as is, anything else is Base64-encoded
        val bodyBytes = if (body.contentType()?.type() == "text" && body.contentType()?.subtype() == "plain") {
            body.bytes()
        } else {
            Base64.getEncoder().decodeAsBytes(body.bytes())
        }

        // Logs the whole decoded body text before parsing.
        Logger.log(String(bodyBytes))
        val doc = db.parse(ByteArrayInputStream(bodyBytes))
        doc.normalizeDocument()

        Transaction.fromXml(doc.documentElement).build()
    }

    private suspend fun changePricePlanRequest(soc: String): Transaction = withContext(Dispatchers.IO) {
        odpService.changePlan(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), ViewUtils.paramsWith(RequestParams.create()).put("soc", soc).put("ctn", AppPrefs.getCtn()).toString())
    }

    /**
     * Appends app, pl, lang and edata query parameters to the given URL; edata carries the ctn
     * parameter string. The call then runs synchronously on the IO dispatcher with the shared
     * headers added.
     */
    private suspend fun getAmexReceiptRequest(url: String): Response = withContext(Dispatchers.IO) {
        val params = ViewUtils.paramsWith(RequestParams.create()).put("ctn", AppPrefs.getCtn())

        val urlString = HttpUrl.get(url)
            .newBuilder()
            .addQueryParameter("app", AppPrefs.getAppId())
            .addQueryParameter("pl", "A")
            .addQueryParameter("lang", AppPrefs.getSelectedLanguage())
            .addQueryParameter("edata", params.toString()).build().toString()

        val requestBuilder = Request.Builder().url(urlString)

        RequestHeaders.add(requestBuilder)

        okHttpClient.newCall(requestBuilder.build()).execute()
    }

    fun getReceiptFor(url: String) {
        Logger.withTag("AMEX_DEBUG").log("Load url: $url")
        showLoading()

        viewModelScope.launch {
            val requestResult = try {
                // A missing body or a null transaction both end up as a NullPointerException,
                // which the catch below reports as LoadResult.Error.
                val transactionResult = getAmexReceiptRequest(url).body()?.let { requestToTransaction(it) }
                LoadResult.Success(transactionResult ?: throw NullPointerException("Transaction is null"))
            } catch (e: Exception) {
                e.printStackTrace()
                LoadResult.Error(Resource(e))
            } finally {
                hideLoading()
            }

            // Set after the finally block, so the loading indicator is already hidden when
            // observers receive the result.
            transactionResult.value = requestResult

            cardRequest?.let {
                sendEvent(it.eventName, requestResult)
            }
        }
    }

    fun initSeldeNix() {
        viewModelScope.launch {
            // Each lookup stops the coroutine on null. currentPricePlan is published first, so it
            // can be set while the offered plans stay unset.
            val pricePlan = getCurrentPricePlanItem()?: return@launch

            currentPricePlan.value = pricePlan

            val treenodes = TreenodesRepository.findBySoc(pricePlan.soc)

            treenodes?: return@launch

            val funcBlock = getFuncBlock(treenodes.item.pRecommendedBlockId)
            funcBlock?: return@launch

            itemCount.value = funcBlock.childCount

            // Only one or two children are handled. With 3 children, for example, just itemCount
            // is set to 3, and neither the items nor the plans change.
            if (funcBlock.childCount == 1) {
                val firstCard = funcBlock.child(0) as FunctionalItem
                firstItem = firstCard.treenodes

                val soc1 = firstCard.treenodes.cardSocList

                val item1PricePlan = getPricePlanBySoc(soc1)

                // If no plan matches soc1, primaryPricePlan keeps whatever value it held before.
                if (item1PricePlan != null) {
                    this@SeldeNixViewModel.primaryPricePlan.value = item1PricePlan

                    if (firstPricePlan.value == null) {
                        firstPricePlan.value = item1PricePlan
                    }
                }
            } else if (funcBlock.childCount == 2) {
                val firstCard = funcBlock.child(0) as FunctionalItem
                val secondCard = funcBlock.child(1) as FunctionalItem

                firstItem = firstCard.treenodes
                secondItem = secondCard.treenodes

                val soc1 = firstCard.treenodes.cardSocList
                val soc2 = secondCard.treenodes.cardSocList

                val item1PricePlan = getPricePlanBySoc(soc1)


                if (item1PricePlan != null) {
                    this@SeldeNixViewModel.primaryPricePlan.value = item1PricePlan

                    if (firstPricePlan.value == null) {
                        firstPricePlan.value = item1PricePlan
                    }
                }

                // The second plan is looked up even when the first lookup failed. The early return
                // on null is the last step, so it only skips setting secondPricePlan.
                val item2PricePlan = getPricePlanBySoc(soc2)

                if (item2PricePlan != null) {
                    this@SeldeNixViewModel.secondPricePlan.value = item2PricePlan
                } else {
                    return@launch
                }
            }
        }
    }

    /**
     * A null result logs the plain event under "SeldeNix". A Success logs the event with a suffix,
     * e.g. "rd5_Card_SeldeNix_ChangePP_Balance" becomes "rd5_Card_SeldeNix_ChangePP_Balance_OK" or
     * "..._ERR" depending on isError. An Error result logs nothing.
     */
    fun sendEvent(event: String, result: LoadResult<Transaction>? = null) {
        if (result == null) {
            firebaseLogger.log(event, "SeldeNix")
        } else if (result is LoadResult.Success) {
            if (!result.value.isError) {
                firebaseLogger.log("${event}_OK")
            } else {
                firebaseLogger.log("${event}_ERR")
            }
        }
    }

    /**
     * Order of events: the plain event is logged, then the bank request is sent with no recipient.
     * The result is published, and then the _OK or _ERR event is logged. A failed request logs no
     * second event.
     */
    fun changePricePlan(cardRequest: CardRequest) {
        viewModelScope.launch {
                val event = cardRequest.eventName

                sendEvent(event)
                showLoading()

                val requestResult = try {
                    LoadResult.Success(httpApiWithBankRequest(cardRequest.cardId, cardRequest.soc, null))
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoadResult.Error(Resource(e))
                } finally {
                    hideLoading()
                }

                transactionResult.value = requestResult

                sendEvent(event, requestResult)
            }
    }

    /**
     * Same flow as the CardRequest overload, but it uses a fixed event name and the plan-change
     * endpoint. Loading is shown here before the first event, not after it.
     */
    fun changePricePlan(soc: String) {
        viewModelScope.launch {
                showLoading()
                val event = "rd5_Card_SeldeNix_ChangePP_Balance"

                sendEvent(event)

                val requestResult = try {
                    LoadResult.Success(changePricePlanRequest(soc))
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoadResult.Error(Resource(e))
                } finally {
                    hideLoading()
                }

                transactionResult.value = requestResult

                sendEvent(event, requestResult)
            }
    }
}
