/*
 * Drives a card screen's top-up, service and price-plan actions. Each action launches a coroutine
 * on viewModelScope, runs one ApiService call on the IO dispatcher through a private suspend
 * wrapper, surrounds it with showLoading and hideLoading, and publishes an EventResult to
 * resultState. selectedTreenode is set by openTreenode and is the shared state that the analytics
 * calls read for the card title and item id. Price and affordability checks read the lazily loaded
 * stored AccountData, so they return null or assume a zero balance when no account is stored.
 */
package ge.beeline.odp.card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.AppEvent
import app.log.AppLog
import app.network.api.ApiService
import com.evsario.analytics.AnalyticsTracker
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.PricePlan
import com.evsario.data.model.PromoResponseModel
import com.evsario.data.model.Service
import com.evsario.data.model.Transaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import topup.TopUpRequest

class CardViewModel(
    private val repository: ApiService,
    private val analytics: AnalyticsTracker
): BaseViewModel() {

    /**
     * Only loadUrl reads this, to name its analytics event. While it is null, loadUrl tracks
     * nothing.
     */
    var cardRequest: TopUpRequest? = null

    val errors = MutableLiveData<OnceValue<String>>()
    val selectedTreenode = MutableLiveData<Treenodes>()

    /**
     * Loaded once, on first access. Stored account data that changes later is not seen by this
     * instance.
     */
    val accountData by lazy { AccountData.getStored() }

    val transactionStatus = MutableLiveData<Transaction>()

    val resultState = MutableLiveData<EventResult<Transaction>>()

    /**
     * Each wrapper moves one repository call onto Dispatchers.IO. The coroutine then resumes on
     * viewModelScope's main dispatcher, where setting LiveData.value directly is allowed.
     */
    private suspend fun fetchServiceData(soc: String) = withContext(Dispatchers.IO) {
        repository.requestUrl(soc)
    }

    private suspend fun fetchTreenode(id: Long) = withContext(Dispatchers.IO) {
        repository.findTreenode(id)
    }

    private suspend fun createTransaction(cardId: Long, soc: String?, recipientPhone: String?, promoCode: String?) = withContext(Dispatchers.IO) {
        repository.createTransaction(cardId, soc, recipientPhone, promoCode)
    }

    private suspend fun submitCardRequest(card: ResponseBody) = withContext(Dispatchers.IO) {
        repository.parseTransaction(card)
    }

    private suspend fun fetchBalance(soc: String, recipientPhone: String?) = withContext(Dispatchers.IO) {
        repository.activateService(soc, recipientPhone)
    }

    private suspend fun requestPricePlanChange(soc: String, pricePlanId: String?) = withContext(Dispatchers.IO) {
        repository.requestPricePlanChange(soc, pricePlanId)
    }

    fun getPricePlan(soc: String): PricePlan? {
        return accountData?.findPricePlan(soc)
    }

    fun findService(soc: String): Service? {
        return accountData?.findAvailableService(soc)
    }

    fun findActiveService(soc: String): Service? {
        return accountData?.findCurrentService(soc)
    }

    fun loadUrl(url: String) {
        val logger = AppLog.tagAll("AMEX_DEBUG")
        logger.debug("Load url: $url")
        showLoading()

        viewModelScope.launch {
            val result = try {
                val card = fetchServiceData(url)
                // A response with no body skips parsing and leaves transaction null. That null
                // becomes a Failure below rather than an exception.
                val transaction = card.body?.let {
                    submitCardRequest(it)
                }

                if (transaction == null) {
                    EventResult.Failure<Transaction>(OnceValue(NullPointerException("Transaction is null")))
                }else {
                    EventResult.Success(transaction)
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                EventResult.Failure<Transaction>(OnceValue(ex))

            } finally {
                // The finally block runs before resultState is set, so the loading indicator is
                // hidden on both the success path and the failure path.
                hideLoading()
            }

            resultState.value = result
            cardRequest?.let {
                trackCardResult(it.endpointPath, result)
            }
        }
    }

    fun submitCard(cardRequest: TopUpRequest) {
        viewModelScope.launch {
            // The bare endpoint name is tracked before the request. After it, the same name is
            // tracked with an _OK or _ERR suffix. Both events need selectedTreenode to be set.
            trackCardResult(cardRequest.endpointPath)
            showLoading()
            val result = try {
                val transaction = createTransaction(cardRequest.cardId, cardRequest.soc, cardRequest.recipientPhone, cardRequest.promoCode)
                EventResult.Success(transaction)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                EventResult.Failure<Transaction>(OnceValue(ex))
            } finally {
                hideLoading()
            }

            resultState.value = result

            trackCardResult(cardRequest.endpointPath, result)
        }
    }

    /**
     * The repository builds the string, and it is posted to errors wrapped in OnceValue, so an
     * observer consumes it once.
     */
    fun formatAmountAndSet(amount: Float, recipientPhone: String?, soc: String?, promocode: String?) {
        val formatAmount = repository.buildGooglePayUrl(amount, recipientPhone, soc, promocode)
        errors.value = OnceValue(formatAmount)
    }


    /**
     * Lookup order is price plan first, then available service, then active service. Example: a
     * current plan with duePrice 10 and price 15 returns 10, and a plan that is not current
     * returns 15. Returns null when nothing matches or no account is stored.
     */
    fun getServicePrice(soc: String): Double? {
        val pricePlan = getPricePlan(soc)
        if (pricePlan != null) {
            return if (pricePlan.current) pricePlan.duePrice else pricePlan.price
        }
        val service = findService(soc)
        val activeService = findActiveService(soc)
        if (service != null) {
            return service.price
        } else if (activeService != null) {
            return activeService.duePrice
        }
        return null
    }

    fun isAffordable(service: Service, isPricePlan: Boolean, promo: PromoResponseModel?): Boolean {
        // A missing account, balance or value counts as 0.0, so any positive price is
        // unaffordable.
        val balance = accountData?.balances?.currentBalance?.value ?: 0.0
        // A promo price overrides isPricePlan. The comparison is inclusive: a promo price of 5
        // against a balance of 5 is affordable.
        val price = when {
            promo != null -> {promo.price}
            isPricePlan -> service.duePrice
            else -> service.price
        }
        return price <= balance
    }

    /**
     * A treenode whose item is null counts as selectable, because null never equals 3.
     */
    fun isSelectable(treenode: Treenodes): Boolean {
        // Items of type 3 cannot be selected
        val selectable = treenode.item?.itemType != 3
        return selectable
    }

    fun openTreenode(id: Long) {
        viewModelScope.launch {
            // If the lookup returns null, the coroutine ends silently and the previous
            // selectedTreenode stays in place.
            val treenode = fetchTreenode(id) ?: return@launch

            analytics.trackEvent(AppEvent.CardNameEvent("rd5_Card_${treenode.fkItemId}_Open", treenode.title ?: ""))

            selectedTreenode.value = treenode
        }

    }

    /**
     * With no result, the event name is logged as given. With a Success, _ERR or _OK is appended
     * according to hasError. A Failure logs nothing. The cast assumes the success value is a
     * Transaction.
     */
    fun trackCardResult(event: String, result: EventResult<*>? = null) {
        val treenode = selectedTreenode.value

        if (treenode != null) {
            if (result == null) {
                analytics.trackEvent(AppEvent.CardNameEvent(event, treenode.title ?: ""))
            } else {
                when (result) {
                    is EventResult.Success<*> -> {
                        val transaction = result.value as Transaction
                        if (transaction.hasError()) {
                            analytics.trackEvent(AppEvent.CardNameEvent("${event}_ERR", treenode.title ?: ""))
                        } else {
                            analytics.trackEvent(AppEvent.CardNameEvent("${event}_OK", treenode.title ?: ""))
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun trackPriceChange(changeAmount: Double?, serviceId: String) {
        // Nothing is tracked until a treenode has been selected.
        val treenode = selectedTreenode.value ?: return

        analytics.trackEvent(AppEvent.ServiceClickEvent(treenode.fkItemId, changeAmount, serviceId))
    }

    fun activateService(soc: String, promocode: String?) {

        viewModelScope.launch {
            showLoading()
            val result = try {
                val transaction = fetchBalance(soc, promocode)
                EventResult.Success(transaction)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                EventResult.Failure<Transaction>(OnceValue(ex))
            } finally {
                hideLoading()
            }

            resultState.value = result

            // The result is published before this check, so observers receive it even when no
            // treenode is selected; only the analytics is skipped.
            val treenode = selectedTreenode.value ?: return@launch

            analytics.trackEvent(AppEvent.CardNameEvent("rd5_Card_${treenode.fkItemId}_ServActivaty", treenode.title ?: ""))

            // Example: soc "abc" gives rd5_Card_ABC_API_Balance, and _OK or _ERR is appended
            // below.
            val action = "rd5_Card_${soc.uppercase()}_API_Balance"

            when (result) {
                is EventResult.Success<*> -> {
                    val transaction = result.value as Transaction
                    if (transaction.hasError()) {
                        analytics.trackEvent(AppEvent.CardNameEvent("${action}_ERR", treenode.title ?: ""))
                    } else {
                        analytics.trackEvent(AppEvent.CardNameEvent("${action}_OK", treenode.title ?: ""))
                    }
                }
                else -> {}
            }
        }


    }

    /**
     * Tests bit 1, which has the value 2. Example: itemConfig 3 (binary 11) gives true, and 4
     * (binary 100) gives false.
     */
    fun hasFlag(itemConfig: Int): Boolean {
        val RD5_TO_CART = (1 shl 1)

        return ((itemConfig and RD5_TO_CART) == RD5_TO_CART)
    }

    fun changePricePlan(soc: String, pricePlanId: String?) {
        viewModelScope.launch {
            showLoading()
            val result = try {
                val transaction = requestPricePlanChange(soc, pricePlanId)
                EventResult.Success(transaction)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                EventResult.Failure<Transaction>(OnceValue(ex))
            } finally {
                hideLoading()
            }

            resultState.value = result

            val treenode = selectedTreenode.value ?: return@launch

            // The base action is logged with the treenode title. The _OK and _ERR outcomes below
            // are logged as NamedEvent without a title, unlike in activateService.
            val action = "rd5_Card_${treenode.fkItemId}_ChangePP_Balance"
            analytics.trackEvent(AppEvent.CardNameEvent(action, treenode.title ?: ""))

            when (result) {
                is EventResult.Success<*> -> {
                    val transaction = result.value as Transaction
                    if (transaction.hasError()) {
                        analytics.trackEvent(AppEvent.NamedEvent("${action}_ERR"))
                    } else {
                        analytics.trackEvent(AppEvent.NamedEvent("${action}_OK"))
                    }
                }
                else -> {}
            }
        }
    }
}
