/*
 * Runs the auto-payment screens' requests on viewModelScope and posts each outcome to its own
 * LiveData as an EventResult Success or Failure, with the exception kept in a OnceValue. Each
 * request shows a loader and hides it in a finally block, either keyed by a class name or unkeyed,
 * so the screen can tell which request is busy. loadVelviRen also caches the latest response in
 * payments and data. The track methods only send analytics events, chosen by the auto-payment
 * type.
 */
package com.evsario.velviren.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.autopayment.AutoPaymentEvent
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.velviren.data.AutopaymentDataSource
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSVelviRen
import com.evsario.data.model.MATSData
import com.evsario.data.ussdmenu.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository serves every request; the tracker is used only by the track methods.
 */
class VelvirenViewModel(private val repository: AutopaymentDataSource,
                            private val analytics: AnalyticsTracker2) : BaseViewModel() {

    /**
     * Null until loadVelviRen first succeeds; a failed reload keeps the previous value.
     */
    var data: MATSData? = null
        private set

    var cardId = 0L

    val bankCardsResult = MutableLiveData<EventResult<BankCards>>()
    /**
     * Unlike autoPaymentResult and updateResult, this LiveData and createResult wrap the success
     * value in OnceValue as well as the failure.
     */
    val velviRenResult = MutableLiveData<EventResult<OnceValue<MATSVelviRen>>>()
    val autoPaymentResult = MutableLiveData<EventResult<Pair<Error, MATSAutoPayment>>>()
    val updateResult = MutableLiveData<EventResult<Pair<Error, MATSAutoPayment>>>()
    val createResult = MutableLiveData<EventResult<OnceValue<Pair<Error, MATSAutoPayment>>>>()

    fun loadCards() {
        viewModelScope.launch {
            // Keying the loader by class name lets the cards and velviren loaders show and
            // hide independently.
            val key = BankCards::class.java.name
            showLoadingFor(key)
            // The finally block runs before the try expression's value is assigned, so
            // hideLoadingFor is called before bankCardsResult receives its value.
            bankCardsResult.value = try {
                // fetchBankCards does the repository call on Dispatchers.IO, and the assignment
                // then happens back on viewModelScope's dispatcher.
                val data = fetchBankCards()
                EventResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            }  finally {
                hideLoadingFor(key)
            }
        }
    }

    // autopay type 0 is the threshold autopayment, negative types are the special ones
    fun trackLoadResult(value: Pair<Error, MATSAutoPayment>) {
        // If hasCode() is true, nothing is tracked. Otherwise autopayType -11, for example, sends
        // InstallmentEvent, and any type other than 0, -10, -11 or -12 sends nothing.
        if (!value.first.hasCode()) {
            when (value.second.autopayType) {
                0 -> analytics.trackEvent(AutoPaymentEvent.ThresholdAddedEvent(value.second.paymentSumm, value.second.autopaymentThreshold))
                -12 -> analytics.trackEvent(AutoPaymentEvent.CreditEvent)
                -11 -> analytics.trackEvent(AutoPaymentEvent.InstallmentEvent)
                -10 -> analytics.trackEvent(AutoPaymentEvent.ProlongationEvent)
            }
        }
    }

    /**
     * Sends the removal or cancel counterparts of trackLoadResult's events for the same four
     * types. It has no Error to check, so it tracks whenever the type matches.
     */
    fun trackAutoPaymentType(item: MATSAutoPayment) {
        when (item.autopayType) {
            0 -> analytics.trackEvent(AutoPaymentEvent.ThresholdRemovedEvent(item.paymentSumm, item.autopaymentThreshold))
            -12 -> analytics.trackEvent(AutoPaymentEvent.CreditCancelEvent)
            -11 -> analytics.trackEvent(AutoPaymentEvent.InstallmentCancelEvent)
            -10 -> analytics.trackEvent(AutoPaymentEvent.ProlongationCancelEvent)
        }
    }

    /**
     * Only a type 0 auto-payment with no error code is tracked, with its payment sum and
     * threshold.
     */
    fun trackPaymentSummary(value: Pair<Error, MATSAutoPayment>) {
        if (!value.first.hasCode()) {
            if (value.second.autopayType == 0) {
                analytics.trackEvent(AutoPaymentEvent.ThresholdUpdatedEvent(value.second.paymentSumm, value.second.autopaymentThreshold))
            }
        }
    }

    /**
     * Set only by a successful loadVelviRen.
     */
    private var payments: MATSVelviRen? = null

    fun addAutoPayment(item: MATSAutoPayment) {
        viewModelScope.launch {
            // Uses the unkeyed loader, so concurrent add and update calls share one loading
            // state.
            showLoading()
            autoPaymentResult.value = try {
                // updateAutopayment is the repository's POST of a new auto-payment (addAutopayment).
                val data = repository.updateAutopayment(item)
                EventResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            } finally {
                hideLoading()
            }
        }
    }

    fun updateAutoPayment(autopayment: MATSAutoPayment) {
        viewModelScope.launch {
            showLoading()
            updateResult.value = try {
                val data = repository.saveAutopayment(autopayment)
                EventResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            } finally {
                hideLoading()
            }
        }
    }

    fun deleteAutoPayment(autopayment: MATSAutoPayment) {
        viewModelScope.launch {
            // Keyed by the Error class name, so the list screen shows its loading dialog for it.
            val key = Error::class.java.name
            showLoadingFor(key)
            // Deletion outcomes are posted to createResult, so observers of that LiveData receive
            // them.
            createResult.value = try {
                val data = repository.deleteAutopayment(autopayment)
                EventResult.Success(OnceValue(data))
            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            } finally {
                hideLoadingFor(key)
            }
        }
    }

    /**
     * Runs fetchAutopaymentHistory on Dispatchers.IO. loadVelviRen is its only caller here.
     */
    private suspend fun requestVelviRen(): MATSVelviRen {
        return withContext(Dispatchers.IO) {
            repository.fetchAutopaymentHistory()
        }
    }

    /**
     * This function is public and suspending, so any caller must already be inside a coroutine. It
     * returns the result of repository.fetchVelviren.
     */
    suspend fun fetchBankCards(): BankCards {
        return withContext(Dispatchers.IO) {
            repository.fetchVelviren()
        }
    }

    fun loadVelviRen() {
        viewModelScope.launch {
            val key = MATSVelviRen::class.java.name
            showLoadingFor(key)
            velviRenResult.value =
                try {
                    val response = requestVelviRen()
                    // payments and data change only after the request returns. An exception leaves
                    // both unchanged, and a response whose data is null sets data to null.
                    payments = response
                    data = payments?.data
                    EventResult.Success(OnceValue(response))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    EventResult.Failure(OnceValue(ex))
                } finally {
                    hideLoadingFor(key)
                }
        }
    }

}
