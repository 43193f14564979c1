/*
 * Runs two independent coroutine jobs in viewModelScope. loadAndPublish shows the base class's
 * loading state, fetches an ODP from the repository on the IO dispatcher, and posts a Success or
 * Failure to resultLiveData on the main thread. registerPushToken gets a push token and passes it
 * to the repository. Any exception there is logged and not surfaced.
 */
package com.evsario.authorization.domain.intro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.AppLog
import com.evsario.authorization.data.AuthRepository
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.ussdmenu.ODP
import com.evsario.messaging_service.RequestHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroViewModel(
    private val repository: AuthRepository,
    private val pushTokenProvider: RequestHandler
) : BaseViewModel() {

    private suspend fun fetchOdp(): ODP = withContext(Dispatchers.IO) {
        repository.refreshSession()
    }

    val resultLiveData = MutableLiveData<EventResult<ODP>>()

    fun loadAndPublish() {
        viewModelScope.launch(Dispatchers.Main) {
            showLoading()
            // hideLoading is in finally, so the indicator clears on both success and failure
            // before the result is posted.
            val result = try {
                EventResult.Success(fetchOdp())
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
            resultLiveData.value = result
        }
    }

    fun registerPushToken() {
        viewModelScope.launch {
            try {
                val token = pushTokenProvider.handle()
                // A null or empty token ends the coroutine without calling the repository.
                if (token.isNullOrEmpty()) {
                    return@launch
                }
                withContext(Dispatchers.IO) {
                    repository.checkAccountExists(token)
                }
            } catch (e: Exception) {
                AppLog.tagAll("NOTIFICATIONS").errorWithThrowable(e, "Error getting token")
            }
        }
    }
}
