/*
 * Special-offer repository calls run on the IO dispatcher inside viewModelScope, and their
 * outcomes are published through LiveData wrapped in OnceValue or EventResult. Each coroutine
 * action brackets its work with showLoading and hideLoading from BaseViewModel. Each one also
 * catches exceptions, turning them into a default SpecialOffers or an EventResult.Failure. The
 * offers LiveData doubles as the cache that findOffer searches, so lookups depend on loadOffers
 * having published first. Both checkTransaction and loadUrl write to transactionResult, so its
 * Success payload is either a Transaction or the parsed response body.
 */
package com.evsario.special_offers.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.SpecialOffer
import com.evsario.data.model.SpecialOffer.SpecialOffers
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.Error
import com.evsario.special_offers.data.SpecialOffersDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.AppLog
import okhttp3.Response
import okhttp3.ResponseBody

class SpecialOffersViewModel(
    private val repository: SpecialOffersDataSource,
    private val analytics: AnalyticsTracker2,
) : BaseViewModel() {

    val submitResult = MutableLiveData<EventResult<Any>>()
    val transactionResult = MutableLiveData<EventResult<Any>>()

    val paymentUrl = MutableLiveData<OnceValue<String>>()
    val offers = MutableLiveData<OnceValue<SpecialOffers>>()

    private suspend fun parseOffers(resp: ResponseBody) = withContext(Dispatchers.IO) {
        repository.fetchOffers(resp)
    }

    /**
     * The cast throws ClassCastException when redeemOffer returns another type, and
     * submitPayment's catch then reports that as a Failure.
     */
    private suspend fun submitPaymentRequest(promocode: String, offerCode: String): Error = withContext(Dispatchers.IO) {
        repository.redeemOffer(promocode, offerCode) as Error
    }

    private suspend fun fetchTransaction(code: String, cid: Long): Transaction = withContext(Dispatchers.IO) {
        repository.markOfferViewed(code, cid)
    }

    private suspend fun fetchPaymentResponse(url: String): Response = withContext(Dispatchers.IO) {
        repository.fetchOfferDetails(url)
    }

    /**
     * Runs synchronously on the caller's thread and publishes whatever formatPrice builds from the
     * arguments, nulls included.
     */
    fun requestPaymentUrl(amount: Float, recipient: String?, soc: String?, promocode: String?, offercode: String?) {
        val url = repository.formatPrice(amount, recipient, soc, promocode, offercode)
        paymentUrl.value = OnceValue(url)
    }

    fun loadOffers() {
        viewModelScope.launch {
            showLoading()
            try {
                val offers = withContext(Dispatchers.IO) {
                    repository.refreshOffers()
                }
                // The qualified name is needed because the local val offers shadows the property
                // here, while in the catch block plain offers refers to the property.
                this@SpecialOffersViewModel.offers.value = OnceValue(offers)
            } catch (e: Exception) {
                AppLog.errorWithThrowable(e, "Error loading special offers list")
                offers.value = OnceValue(SpecialOffers())
            } finally {
                hideLoading()
            }
        }
    }

    fun submitPayment(code: String, id: String) {
        viewModelScope.launch {
            showLoading()
            // The activation event is tracked before the request, so it is recorded even when the
            // request fails.
            analytics.trackEvent(SpecialOfferAnalytics.activationEvent(id))

            val result: EventResult<Any> = try {
                val error = submitPaymentRequest(code, id)
                // A returned Error is still delivered as Success, so observers must inspect the
                // wrapped value to detect a rejected redemption.
                EventResult.Success(OnceValue(error))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }

            // Assigned after finally, so hideLoading has already run when observers receive the
            // result.
            submitResult.value = result
        }
    }

    fun checkTransaction(code: String, cid: Long) {
        viewModelScope.launch {
            showLoading()
            val result: EventResult<Any> = try {
                val transaction = fetchTransaction(code, cid)
                EventResult.Success(OnceValue(transaction))
            } catch (e: Exception) {
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }

            transactionResult.value = result
        }
    }

    fun loadUrl(url: String) {
        AppLog.debug("Load url: $url")
        // Unlike the other actions, the loading state is shown before the coroutine is launched.
        showLoading()
        viewModelScope.launch {
            val result: EventResult<Any> = try {
                val resp = fetchPaymentResponse(url)
                // A response without a body is reported as a failure
                resp.body?.let { body ->
                    EventResult.Success(OnceValue(parseOffers(body)))
                } ?: run {
                    EventResult.Failure(OnceValue(NullPointerException()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
            transactionResult.value = result
        }
    }

    fun findOffer(id: String): SpecialOffer? {
        // Returns null when no offers have been published yet or when no element's id matches.
        return offers.value?.peek()?.firstOrNull { it.id == id }
    }
}
