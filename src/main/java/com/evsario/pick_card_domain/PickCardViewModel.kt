/*
 * Publishes the results of several repository calls to observers: bank cards, card history, the
 * results of removeCard and setMainCard, and a title string. Each public loader launches in
 * viewModelScope and runs its repository call on the IO dispatcher through a private suspend
 * helper. It brackets the call with showLoadingFor and hideLoadingFor, keyed by a model class
 * name. It then wraps the result or the thrown exception in EventResult. The title goes to a
 * StateFlow instead.
 */
package com.evsario.pick_card_domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.card.CardEvent
import app.repo2.LimitRepository
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.components.Result
import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSPaymentHistory
import com.evsario.data.ussdmenu.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PickCardViewModel(
    private val repository : LimitRepository,
    private val analytics : AnalyticsTracker2
) : BaseViewModel() {

    val cardsLiveData = MutableLiveData<EventResult<BankCards>>()
    val historyLiveData: MutableLiveData<EventResult<MATSPaymentHistory>> = MutableLiveData()
    /**
     * Both loadErrorById and loadErrorByKey write here, so whichever finishes last sets the
     * current value.
     */
    val errorLiveData = MutableLiveData<EventResult<OnceValue<Error>>>()

    /**
     * withContext moves the repository call off the main thread and resumes the caller on its own
     * dispatcher.
     */
    private suspend fun fetchPaymentHistory(requestId: Long) = withContext(Dispatchers.IO) {
        repository.getCardHistory(requestId)
    }

    /**
     * Delegates to repository.removeCard; loadErrorById publishes its result.
     */
    private suspend fun fetchErrorById(id: Long) = withContext(Dispatchers.IO) {
        repository.removeCard(id)
    }

    private suspend fun fetchErrorByKey(key: Long) = withContext(Dispatchers.IO) {
        repository.setMainCard(key)
    }

    private suspend fun fetchBankCards() = withContext(Dispatchers.IO) {
        repository.getBankCards()
    }

    /**
     * Starts at Result.Empty so collectors have a value before requestUssdCode runs.
     */
    private val mutableState = MutableStateFlow<Result<String?>>(Result.Empty)

    val uiState = mutableState.asStateFlow()

    private suspend fun fetchText(value: Long) = withContext(Dispatchers.IO) {
        repository.getTitle(value)
    }

    fun loadPaymentHistory(requestId: Long) {
        viewModelScope.launch {
            val key = MATSPaymentHistory::class.java.name
            showLoadingFor(key)
            // The try/finally is an expression, so hideLoadingFor runs before setValue receives
            // the Success or Failure. setValue is allowed because viewModelScope runs on the main
            // dispatcher.
            historyLiveData.setValue(try {
                EventResult.Success(fetchPaymentHistory(requestId))
            } catch (e: Exception) {
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoadingFor(key)
            })
        }
    }

    fun loadErrorById(id: Long) {
        viewModelScope.launch {
            // This is the same loading key that loadErrorByKey uses, so both share one loading
            // slot.
            val key = Error::class.java.name
            showLoadingFor(key)
            errorLiveData.setValue(try {
                EventResult.Success(
                    OnceValue(fetchErrorById(id))
                )
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoadingFor(key)
            })
        }
    }

    fun loadErrorByKey(key: Long) {
        viewModelScope.launch {
            val erKey = Error::class.java.name
            showLoadingFor(erKey)
            errorLiveData.setValue(try {
                EventResult.Success(
                    OnceValue(fetchErrorByKey(key))
                )
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoadingFor(erKey)
            })
        }
    }

    fun loadBankCards() {
        viewModelScope.launch {
            val key = BankCards::class.java.name
            showLoadingFor(key)
            cardsLiveData.setValue(try {
                EventResult.Success(fetchBankCards())
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoadingFor(key)
            })
        }
    }

    fun requestUssdCode() {
        viewModelScope.launch {
            try {
                // Passes a fixed argument to repository.getTitle and wraps the returned String? as
                // Success.
                val value = fetchText(-303L)
                mutableState.emit(Result.Success<String?>(value))
            } catch (e: Exception) {
                e.printStackTrace()
                mutableState.emit(Result.Failure(e))
            }
        }
    }

    /**
     * Only records an analytics event; it removes no card.
     */
    fun logRemoveCard() {
        analytics.trackEvent(CardEvent.RemoveCard)
    }
}
