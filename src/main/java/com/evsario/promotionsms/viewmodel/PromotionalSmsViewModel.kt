/*
 * Exposes advertising-SMS consent state to the UI through LiveData. loadConsent fills consent,
 * loadTreenode fills treenodes, and submitAnswer sends the user's choice and posts the outcome to
 * submitResult. Repository calls run on Dispatchers.IO, while LiveData values are set inside
 * viewModelScope on the main thread. loadConsent and submitAnswer raise the private loading flag
 * around their work.
 */
package com.evsario.promotionsms.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.db.tables.Treenodes
import com.evsario.promotionsms.data.model.PromoSmsConsent
import com.evsario.promotionsms.data.model.PromoSmsResponse
import com.evsario.promotionsms.data.repository.SmsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromotionalSmsViewModel(
    val repository: SmsRepository
) : BaseViewModel() {

    val treenodes = MutableLiveData<Treenodes>()
    val submitResult = MutableLiveData<EventResult<PromoSmsResponse>>()
    private val loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loading
    val consent = MutableLiveData<PromoSmsConsent>()

    private suspend fun fetchTreenode(id: Long) = withContext(Dispatchers.IO) {
        repository.updatePromotion(id)
    }

    private suspend fun sendAnswer(on: Boolean) = withContext(Dispatchers.IO) {
        repository.setSmsEnabled(on)
    }

    fun loadTreenode(treenodeId: Long) {
        viewModelScope.launch {
            // A null treenode ends the coroutine early, so the previous value stays.
            treenodes.value = fetchTreenode(treenodeId) ?: return@launch
        }
    }

    fun loadConsent() {
        viewModelScope.launch {
            loading.value = true

            try {
                // A null result from loadPromotions is still assigned, which replaces any earlier
                // consent value.
                consent.value = withContext(Dispatchers.IO) {
                    repository.loadPromotions()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // The finally block clears loading on both success and failure.
                loading.value = false
            }
        }
    }

    fun submitAnswer(on: Boolean) {
        // This runs before the launch on the caller's thread, so submitAnswer must be called from
        // the main thread.
        loading.value = true

        viewModelScope.launch {
            // Any exception becomes a Failure result instead of escaping the coroutine. Because of
            // this, the line that clears loading below always runs.
            submitResult.value = try {
                EventResult.Success(sendAnswer(on))
            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            }

            loading.value = false
        }
    }
}
