/*
 * Loads transfer history and settings, submits and cancels transfers through the repository, and
 * publishes each outcome to its own LiveData field. Each public action launches in viewModelScope,
 * wraps the work in showLoading and hideLoading, and runs the repository call on Dispatchers.IO.
 * Any Exception, including a failed cast of the repository result, becomes an EventResult.Failure
 * that holds the exception in a OnceValue. The two track methods only send analytics events and
 * change no LiveData.
 */
package com.evsario.balance_transfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.ussdmenu.Error
import app.analytics3.BalanceTransferEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.ResultCallback
import app.transfer.SettingsResponse
import app.transfer.TransferHistoryResponse

class BalanceTransferViewModel(
        private val repository: ResultCallback,
        private val analytics: AnalyticsTracker2
) : BaseViewModel() {

    /**
     * A settings success is wrapped in OnceValue, unlike historyResult, which holds the response
     * directly.
     */
    val settingsResult: MutableLiveData<EventResult<OnceValue<SettingsResponse>>> = MutableLiveData()

    /**
     * The cast throws ClassCastException if the repository returns another type, and
     * refreshHistory turns that into a Failure.
     */
    private suspend fun fetchTransferHistory() = withContext(Dispatchers.IO) {
        repository.getTransferHistory() as TransferHistoryResponse
    }

    val historyResult: MutableLiveData<EventResult<TransferHistoryResponse>> = MutableLiveData()

    private suspend fun requestTransfer(targetPhoneNumber: String, amount: Double) = withContext(Dispatchers.IO) {
        repository.makeTransfer(targetPhoneNumber, amount) as Error
    }

    /**
     * The Pair holds the returned Error first and the requested amount second, so an observer gets
     * the amount without keeping its own copy.
     */
    val transferResult: MutableLiveData<EventResult<OnceValue<Pair<Error, Double>>>> = MutableLiveData()

    private suspend fun fetchTransferSettings() = withContext(Dispatchers.IO) {
        repository.getTransferSettings() as SettingsResponse
    }

    val cancelResult: MutableLiveData<EventResult<OnceValue<Pair<Long, Error>>>> = MutableLiveData()

    private suspend fun requestCancel(transferId: Long) = withContext(Dispatchers.IO) {
        repository.cancelTransfer(transferId) as Error
    }

    fun refreshHistory() {
        viewModelScope.launch {
            showLoading()
            // The value is assigned after withContext returns, back on viewModelScope's main
            // dispatcher, which LiveData's value setter requires.
            historyResult.value = try {
                val history = fetchTransferHistory()
                EventResult.Success(history)

            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            } finally {
                // The finally block runs hideLoading on success, failure and cancellation, so it
                // follows each showLoading once per call.
                hideLoading()
            }
        }
    }

    fun refreshSettings() {
        viewModelScope.launch {
            showLoading()
            settingsResult.value = try {
                val settings = fetchTransferSettings()
                EventResult.Success(OnceValue(settings))

            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            } finally {
                hideLoading()
            }
        }
    }

    fun trackAmount(amount: Double) {
        val event = BalanceTransferEvent.Confirm(amount)
        analytics.trackEvent(event)
    }

    fun trackFailure(error: Error) {
        // A Cancel event is sent only when the Error reports no code, and an error with a code
        // sends nothing.
        if (!error.hasCode()) {
            val event = BalanceTransferEvent.Cancel
            analytics.trackEvent(event)
        }
    }

    fun transfer(targetPhoneNumber: String, amount: Double) {
        viewModelScope.launch {
            showLoading()
            transferResult.value = try {
                // A completed call still yields an Error value, so Success here means only that
                // the request did not throw.
                val error = requestTransfer(targetPhoneNumber, amount)
                EventResult.Success(OnceValue(Pair(error, amount)))

            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Overlapping calls each launch their own coroutine, so results arrive in completion order,
     * and the id in the Pair shows which transfer each result belongs to.
     */
    fun cancelTransfer(transferId: Long) {
        viewModelScope.launch {
            showLoading()
            cancelResult.value = try {
                val error = requestCancel(transferId)
                // Pair order here is transferId first, the reverse of transferResult.
                EventResult.Success(OnceValue(transferId to error))

            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            } finally {
                hideLoading()
            }
        }
    }
}
