/*
 * Runs account-linking requests on the IO dispatcher and posts each outcome to LiveData as a
 * one-shot event, with a loading indicator around each call. register links an account and, only
 * when that succeeds, reloads the shared timer whose state flow is exposed as ticks. login
 * confirms the linking with a code. Both coroutines run in viewModelScope, so they end with the
 * ViewModel.
 */
package com.evsario.account.build

import app.account2.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.ussdmenu.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AuthViewModel(private val repository: AccountRepository) : BaseViewModel() {

    private val timer = CoroutineTimer(viewModelScope)

    val ticks = timer.stateFlow

    val registerResult = MutableLiveData<EventResult<OnceValue<Error>>>()
    val loginResult = MutableLiveData<EventResult<OnceValue<Error>>>()

    fun login(login: String, code: String) {
        viewModelScope.launch {
            showLoading()

            // The try expression's value is assigned only after the IO call returns or throws.
            // finally hides the loading indicator in both cases, so it cannot stay visible after a
            // failure.
            loginResult.value = try {
                EventResult.Success(OnceValue(loginInBackground(login, code)))
            } catch (e: Exception) {
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
        }
    }

    private suspend fun loginInBackground(login: String, code: String): Error =
        withContext(Dispatchers.IO) { repository.confirmAccountLinking(login, code) }

    fun register(nickName: String, login: String) {
        viewModelScope.launch {
            // The same "FIRST" key must be passed to hideLoadingFor below, or this indicator is
            // never cleared.
            showLoadingFor("FIRST")

            registerResult.value = try {
                val error = registerInBackground(nickName, login)
                // Reached only if linkAccount did not throw, so a failed registration leaves the
                // timer as it was.
                startTimer()
                EventResult.Success(OnceValue(error))
            } catch (e: Exception) {
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoadingFor("FIRST")
            }
        }
    }

    private suspend fun registerInBackground(nickName: String, login: String): Error =
        withContext(Dispatchers.IO) { repository.linkAccount(nickName, login) }

    private fun startTimer() {
        // Passes 120 to reload on every successful registration, and ticks reflects the result.
        timer.reload(120)
    }
}
