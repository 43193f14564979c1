/*
 * Runs card top-up requests through the payment gateway and publishes each outcome as a one-shot
 * result for the UI. submitCardRequest sends a card top-up, while processUrl executes a request
 * for a URL and parses the response body into a transaction. Both paths show loading, do the
 * gateway work on the IO dispatcher, hide loading in finally and then post to transactionResult.
 * Analytics are reported through trackResult.
 */
package com.evsario.topup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events4.AppEvent
import app.payment.PaymentGateway
import topup.TopUpRequest
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.Transaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class TopUpViewModel(
    val repository: PaymentGateway,
    private val analytics: AnalyticsTracker2
) : BaseViewModel() {
    /**
     * processUrl reports analytics only while this holds a request.
     */
    var currentCardRequest: TopUpRequest? = null
    val transactionResult = MutableLiveData<EventResult<Transaction>>()
    val messages = MutableLiveData<OnceValue<String>>()

    fun submitCardRequest(cardRequest: TopUpRequest) {
        // A null result logs only the amount event, before the request starts.
        trackResult(cardRequest, null)
        viewModelScope.launch {
            showLoading()

            // Any exception from the gateway call becomes a Failure, so observers get a result
            // instead of the coroutine crashing.
            val result = try {
                val transaction = requestTopup(
                    cardId      = cardRequest.cardId,
                    amount      = cardRequest.amount,
                    phone       = cardRequest.recipientPhone
                )
                EventResult.Success(transaction)
            }
            catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            }
            finally {
                // Runs on both the success and failure paths, so loading is hidden before the
                // result is posted.
                hideLoading()
            }

            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            transactionResult.value = result
            trackResult(cardRequest, result)
        }
    }

    fun processUrl(url: String) {
        showLoading()
        viewModelScope.launch {
            val result = try {
                val response = requestCardResponse(url)
                // A response without a body yields no transaction
                val transaction = response.body?.let { sendTransaction(it) }
                // Both a missing body and a null parse end up as this Failure.
                if (transaction == null) EventResult.Failure(OnceValue(NullPointerException("Transaction is null")))
                else EventResult.Success(transaction)
            }
            catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            }
            finally {
                hideLoading()
            }

            transactionResult.value = result
            currentCardRequest?.let { cardRequest ->
                trackResult(cardRequest, result)
            }
        }
    }

    fun postPaymentMessage(amount: Float, recipient: String) {
        messages.value = OnceValue( repository.buildGooglePayUrl(amount, recipient) )
    }

    /**
     * For a Success, logs "<path>_ERR" if the transaction has an error, otherwise "<path>_OK"
     * (path "card" gives "card_OK"). A Failure logs nothing.
     */
    fun trackResult(cardRequest: TopUpRequest, result: EventResult<*>? = null) {
        val endpointPath = cardRequest.endpointPath
        if (result == null) {
            analytics.trackEvent(AppEvent.AmountEvent(endpointPath, cardRequest.amount.toDouble()))
            return
        }
        if (result is EventResult.Success<*>) {
            // The cast holds for the Success values built in this class, which always wrap a
            // Transaction.
            if ((result.value as Transaction).hasError()) {
                analytics.trackEvent(AppEvent.SimpleEvent( "${endpointPath}_ERR" ))
                return
            }
            analytics.trackEvent(AppEvent.BasicEvent( "${endpointPath}_OK" ))
        }
    }

    /**
     * Blocking network and parsing calls are moved onto the IO dispatcher to keep them off the
     * main thread.
     */
    private suspend fun requestCardResponse(url: String) = withContext(Dispatchers.IO) { repository.executeTopUpRequest(url) }

    private suspend fun sendTransaction(body: ResponseBody) = withContext(Dispatchers.IO) { repository.parseTransaction(body) }

    private suspend fun requestTopup(cardId: Long, amount: Float, phone: String?) = withContext(Dispatchers.IO) { repository.topUpCard(cardId, amount, phone) }

}
