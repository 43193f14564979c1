/*
 * Exposes four repository calls to the UI as LiveData results. Each public trigger launches a
 * coroutine in viewModelScope and runs its repository call on the IO dispatcher through a private
 * suspend helper. It then stores either a Success holding the returned value or a Failure wrapping
 * the caught exception in that call's own LiveData. Only loadInitial drives the loading flag.
 * Triggers are independent: repeating one before the earlier run ends leaves both running, and
 * whichever finishes last sets the value.
 */
package com.evsario.gbs.domain

import app.repository.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.ussdmenu.Error
import usage.detail.DetalizationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GbsViewModel(
    private val repository: AccountRepository
) :
    BaseViewModel() {

    private val menuState = MutableLiveData<EventResult<Error?>>()
    private val loginState = MutableLiveData<EventResult<Error?>>()
    private val initState = MutableLiveData<EventResult<OnceValue<DetalizationResponse>>>()
    private val refreshState = MutableLiveData<EventResult<OnceValue<Error?>>>()
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Starts as loadingState and is never reassigned here, so observers of getCurrentLoadingState
     * see the flag that loadInitial sets.
     */
    private var currentLoadingState: LiveData<Boolean> = loadingState

    /**
     * withContext moves the repository call off the caller's thread and resumes the caller with
     * its result.
     */
    private suspend fun login(account: String) = withContext(Dispatchers.IO) {
        repository.changeDevice(account)
    }

    private suspend fun fetchSession() = withContext(Dispatchers.IO) {
        repository.getHistory()
    }

    private suspend fun fetchMenu(account: String) = withContext(Dispatchers.IO) {
        repository.participate(account)
    }

    private suspend fun fetchConfig() = withContext(Dispatchers.IO) {
        repository.terminate()
    }

    fun getInitState(): LiveData<EventResult<OnceValue<DetalizationResponse>>> = initState

    fun getMenuState(): LiveData<EventResult<Error?>> = menuState

    fun getLoginState(): LiveData<EventResult<Error?>> = loginState

    fun getRefreshState(): LiveData<EventResult<OnceValue<Error?>>> = refreshState

    fun getCurrentLoadingState(): LiveData<Boolean> {
        return currentLoadingState
    }

    fun loadInitial() {
        // Set before launching so observers see true ahead of any result; using value means this
        // must run on the main thread.
        loadingState.value = true
        viewModelScope.launch {
            val result = try {
                EventResult.Success(OnceValue(fetchSession()))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            }
            // Runs on viewModelScope's main dispatcher once withContext has returned, which
            // setting value requires.
            initState.value = result
            // Cleared only after initState is set, on both paths, so false always follows an
            // available result.
            loadingState.value = false
        }
    }

    fun submitLogin(account: String) {
        viewModelScope.launch {
            val result = try {
                // The returned value goes into Success without the OnceValue wrapper used in
                // loadInitial and refresh, while the Failure here is still wrapped.
                EventResult.Success(login(account))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            }
            loginState.value = result
        }
    }

    fun loadMenu(account: String) {
        viewModelScope.launch {
            val result = try {
                EventResult.Success(
                    fetchMenu(account)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            }
            menuState.value = result
        }
    }

    fun refresh() {
        viewModelScope.launch {
            val result = try {
                // refresh leaves loadingState untouched, so observers of the loading flag see no
                // change during it.
                EventResult.Success(OnceValue(fetchConfig()))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            }
            refreshState.value = result
        }
    }
}
