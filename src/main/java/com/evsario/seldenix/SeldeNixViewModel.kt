/*
 * Holds the state for a plan and top-up screen. It reads the user's current price plan, follows
 * that plan's cached tree node to a recommended block, parses the block's XML into a card item,
 * and publishes up to two suggested plans through LiveData. Three actions (loading a URL,
 * submitting a card request, changing the plan by soc) follow one pattern: show loading, call the
 * repository on Dispatchers.IO, wrap the outcome in EventResult, hide loading, post to
 * resultLiveData, then track analytics. Each repository call goes through a private suspend
 * wrapper, so the LiveData setters run back on the viewModelScope context.
 */
package com.evsario.seldenix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.AppLog
import app.payment2.SeldeNixRepository
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.analytics.model.GeneralEvent
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.db.dao.ItemsDao
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.BaseService
import com.evsario.data.model.PricePlan
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.FunctionalCardItem
import com.evsario.data.ussdmenu.FunctionalItem
import topup.TopUpRequest
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody
import org.xmlpull.v1.XmlPullParserFactory

class SeldeNixViewModel(
    val repository: SeldeNixRepository,
    private val analytics: AnalyticsTracker2,
    val items: ItemsDao,
) : BaseViewModel() {

    /**
     * Set to the current plan before the recommendation lookup starts, so it is filled even when a
     * later step finds nothing.
     */
    val selectedPlanLiveData = MutableLiveData<PricePlan>()
    /**
     * Replaced on every successful load with the plan of the first recommended item.
     */
    val planLiveData = MutableLiveData<PricePlan>()
    /**
     * Keeps the first plan ever found for the first item. Later loads update planLiveData but
     * leave this one as it is.
     */
    val firstPlanLiveData = MutableLiveData<PricePlan>()
    /**
     * Set only when the card item holds exactly two entries.
     */
    val secondPlanLiveData = MutableLiveData<PricePlan>()

    /**
     * Read by loadUrl to pick the analytics event path. When it is null, no result event is
     * tracked for a URL load.
     */
    var cardRequest: TopUpRequest? = null
    /**
     * Filled by loadSeldenixPlans from the parsed card entries. When a load has a single entry,
     * secondTreenode keeps whatever value it had before.
     */
    var firstTreenode: Treenodes? = null
    var secondTreenode: Treenodes? = null

    /**
     * Posted for any count, including counts that lead to no plan lookup.
     */
    val itemCountLiveData = MutableLiveData<Int>()

    val messageLiveData = MutableLiveData<OnceValue<String>>()
    val resultLiveData = MutableLiveData<EventResult<Transaction>>()

    private suspend fun getCurrentPlan(): PricePlan? = withContext(Dispatchers.IO) {
        repository.getCurrentPricePlan()
    }

    private suspend fun getPlanByCode(planCode: String): PricePlan? = withContext(Dispatchers.IO) {
        repository.findPricePlan(planCode)
    }

    /**
     * Returns null when no item exists for the id or its content text is null. Otherwise the title falls back from the parsed
     * XML title, to the item's own title, to "undefined".
     */
    private suspend fun loadFunctionalCardItem(id: Long): FunctionalCardItem? =
        withContext(Dispatchers.IO) {
            val item = items.getItem(id) ?: return@withContext null
            // A new factory and parser are built on every call. The parser reads the item's
            // content text as a character stream.
            val factory = XmlPullParserFactory.newInstance()
            val parser = factory.newPullParser()
            parser.setInput(
                InputStreamReader(
                    item.itemContentText?.toByteArray()?.let { ByteArrayInputStream(it) }
                        ?: return@withContext null
                )
            )
            return@withContext FunctionalCardItem().apply {
                parseXml(parser)
                if (title.isNullOrEmpty()) title = item.title
                if (title.isNullOrEmpty()) title = "undefined"
            }
        }

    /**
     * Despite its name, this wrapper charges the card through repository.chargeCard and returns
     * the resulting transaction.
     */
    private suspend fun getPlansByIds(
        cardId: Long,
        paymentMethodIds: String,
        paymentMethodNames: String?
    ): Transaction =
        withContext(Dispatchers.IO) {
            repository.chargeCard(cardId, paymentMethodIds, paymentMethodNames)
        }

    /**
     * Turns a raw top-up response body into a Transaction and may return null.
     */
    private suspend fun sendCardRequest(response: ResponseBody): Transaction? =
        withContext(Dispatchers.IO) {
            repository.parseTransaction(response)
        }

    /**
     * Asks the repository to change the price plan to the given soc.
     */
    private suspend fun getPlanBySoc(soc: String): Transaction = withContext(Dispatchers.IO) {
        repository.changePricePlan(soc)
    }

    private suspend fun getTreenodeBySoc(soc: String): Treenodes? = withContext(Dispatchers.IO) {
        repository.findCachedItem(soc)
    }

    private suspend fun getUrlResponse(url: String): Response = withContext(Dispatchers.IO) {
        repository.requestTopUp(url)
    }

    fun loadUrl(url: String) {
        AppLog.debug("Load url: $url")
        showLoading()
        viewModelScope.launch {
            val result = try {
                // A null response body and a null parsed transaction both end up as the
                // NullPointerException, which the catch below turns into a Failure.
                EventResult.Success(getUrlResponse(url).body?.let {
                    sendCardRequest(it)
                } ?: throw NullPointerException("Transaction is null"))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                // Runs whether the call succeeds or fails, so the loading indicator is hidden
                // before the result is posted.
                hideLoading()
            }
            resultLiveData.value = result
            cardRequest?.let { logResult(it.endpointPath, result) }
        }
    }

    fun postOfferMessage(
        amount: Float,
        recipient: String?,
        soc: String?,
        promocode: String?,
        offercode: String
    ) {
        // Posts the URL built by the repository wrapped in OnceValue. No network call is made
        // here.
        messageLiveData.value = with(repository) {
            OnceValue(buildGooglePayUrl(amount, recipient, soc, promocode, offercode))
        }
    }

    fun loadSeldenixPlans() {
        viewModelScope.launch {
            // Each missing step (no current plan, no cached node, no card item) ends the load
            // silently and leaves the earlier LiveData values unchanged.
            val selectedPlan = getCurrentPlan() ?: return@launch
            selectedPlanLiveData.value = selectedPlan
            val soc = selectedPlan.soc
            val treenode = getTreenodeBySoc(soc) ?: return@launch
            // A missing item or block id falls back to 0L, which is then passed to the normal
            // lookup.
            val id = treenode.item?.pRecommendedBlockId ?: 0L
            val cardItem = loadFunctionalCardItem(id) ?: return@launch
            itemCountLiveData.value = cardItem.itemCount
            if (cardItem.itemCount == 1) {
                val functionalItem = cardItem.getItem(0) as FunctionalItem
                firstTreenode = functionalItem.treenodes
                // A null soc list becomes "" and is looked up like any other code. A null plan
                // result is simply skipped.
                val planCode = functionalItem.treenodes.cardSocList ?: ""
                val plan = getPlanByCode(planCode)
                if (plan != null) {
                    planLiveData.value = plan
                    if (firstPlanLiveData.value == null) {
                        firstPlanLiveData.value = plan
                    }
                }
            } else if (cardItem.itemCount == 2) {
                val item1 = cardItem.getItem(0) as FunctionalItem
                val item2 = cardItem.getItem(1) as FunctionalItem
                firstTreenode = item1.treenodes
                secondTreenode = item2.treenodes
                val planCode1 = item1.treenodes.cardSocList ?: ""
                val planCode2 = item2.treenodes.cardSocList ?: ""
                val plan1 = getPlanByCode(planCode1)
                if (plan1 != null) {
                    planLiveData.value = plan1
                    if (firstPlanLiveData.value == null) {
                        firstPlanLiveData.value = plan1
                    }
                }
                // Runs only after the first lookup has finished, so the two plans are fetched one
                // after the other.
                val plan2 = getPlanByCode(planCode2)
                if (plan2 != null) {
                    secondPlanLiveData.value = plan2
                }
            }
        }
    }

    /**
     * With no result it tracks the bare event, which is used as a "started" marker. A Success adds
     * _OK, or _ERR when the transaction reports an error. A Failure tracks nothing. For example, a
     * successful plan change with no error logs "rd5_Card_SeldeNix_ChangePP_Balance_OK".
     */
    fun logResult(event: String, result: EventResult<Transaction>? = null) {
        if (result == null) {
            analytics.trackEvent(GeneralEvent(event))
        } else if (result is EventResult.Success) {
            if (result.value.hasError()) {
                analytics.trackEvent(GeneralEvent("${event}_ERR"))
            } else {
                analytics.trackEvent(GeneralEvent("${event}_OK"))
            }
        }
    }

    fun submitCardRequest(cardRequest: TopUpRequest) {
        viewModelScope.launch {
            val requestPath = cardRequest.endpointPath
            // The start event is logged before loading is shown, so it is recorded even if the
            // charge later throws.
            this@SeldeNixViewModel.logResult(requestPath)

            showLoading()
            val result = try {
                // The request's soc is passed as the payment method ids argument, and no names are
                // given.
                EventResult.Success(
                    getPlansByIds(
                        cardRequest.cardId,
                        cardRequest.soc,
                        null
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
            resultLiveData.value = result
            logResult(requestPath, result)
        }
    }

    fun reloadPlanForSoc(soc: String) {
        viewModelScope.launch {
            // Uses a fixed event path instead of taking one from a request, so every plan change
            // is tracked under the same name.
            val requestPath = "rd5_Card_SeldeNix_ChangePP_Balance"
            showLoading()
            logResult(requestPath)

            val result = try {
                EventResult.Success(getPlanBySoc(soc))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
            resultLiveData.value = result
            logResult(requestPath, result)
        }
    }

}
