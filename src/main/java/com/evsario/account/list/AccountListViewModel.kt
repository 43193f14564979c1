/*
 * Runs repository calls on the IO dispatcher inside viewModelScope and publishes their outcomes
 * through LiveData fields. Most public actions show a loading indicator, wrap the result in
 * EventResult Success or Failure around a OnceValue, and hide the indicator in a finally block
 * before posting to their LiveData. loadAccounts fetches account data. When that data has no
 * blocking error, it copies the stored offer flag, writes the data through two repository saves
 * and posts it; otherwise it posts the data's error. Construction fills accountItems from stored
 * account data.
 */
package com.evsario.account.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.AccountData
import com.evsario.data.model.AccountItem
import com.evsario.data.model.Managers
import com.evsario.data.ussdmenu.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import evsario.com.odp_utils.StringUtils

class AccountListViewModel(private val repository: AccountRepository) : BaseViewModel() {

    /**
     * Filled by login(), which calls repository.deleteLinkedAccount; Failure carries the thrown
     * exception.
     */
    val loginState = MutableLiveData<EventResult<OnceValue<Error?>>>()
    val editState = MutableLiveData<EventResult<OnceValue<Error>>>()
    val accountState = MutableLiveData<OnceValue<AccountData?>>()
    val errorState = MutableLiveData<OnceValue<Error?>>()
    val accountItems = MutableLiveData<List<AccountItem>>()
    /**
     * Success wraps the Managers object, and Failure wraps the caught exception.
     */
    val managersState = MutableLiveData<EventResult<OnceValue<*>>>()
    /**
     * Filled by signIn(), which calls repository.deleteLinkedManager.
     */
    val deleteState = MutableLiveData<EventResult<OnceValue<*>>>()

    init {
        // Runs at construction, so accountItems reflects stored data straight away; with nothing
        // stored, accountItems stays unset.
        buildAccountItems()
    }

    private suspend fun requestManagers(): Managers {
        return withContext(Dispatchers.IO) {
            repository.getManagers()
        }
    }

    fun loadManagers() {
        viewModelScope.launch {
            var result:EventResult<OnceValue<*>>? = null
            showLoading()
            result = try {
                EventResult.Success(OnceValue(requestManagers()))
            }
            catch (e: Exception){
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            }
            finally {
                hideLoading()
            }
            // Assigned only after the finally block, so the loading indicator is already hidden
            // whether the request returned or threw.
            managersState.value = result
        }
    }

    private suspend fun saveAccount(data: AccountData) {
        withContext(Dispatchers.IO) {
            repository.saveTargetingTemplates(data)
        }
    }

    private suspend fun updateAccount(data: AccountData) {
        withContext(Dispatchers.IO) {
            repository.saveAccountData(data)
        }
    }

    private suspend fun requestLogin(login: String): Error {
        return withContext(Dispatchers.IO) {
            repository.deleteLinkedAccount(login)
        }
    }

    private suspend fun requestSignIn(login: String): Error {
        return withContext(Dispatchers.IO) {
            repository.deleteLinkedManager(login)
        }
    }

    private suspend fun requestEdit(nickName: String, ctn: String): Error {
        return withContext(Dispatchers.IO) {
            repository.changeNickname(nickName, ctn)
        }
    }

    private suspend fun fetchAccountData(): AccountData {
        return withContext(Dispatchers.IO) {
            repository.getAccount()
        }
    }

    fun login(login: String) {
        viewModelScope.launch {
            var result:EventResult<OnceValue<Error?>>? = null
            // The "FIRST" key must match the one passed to hideLoadingFor below, or this loading
            // state is never cleared.
            showLoadingFor("FIRST")
            result = try {
                EventResult.Success(OnceValue(requestLogin(login)))
            }
            catch (e: Exception){
                EventResult.Failure(OnceValue(e))
            }
            finally {
                hideLoadingFor( "FIRST")
            }
            loginState.value = result
        }
    }

    fun signIn(login: String) {
        viewModelScope.launch {
            var result:EventResult<OnceValue<*>>? = null
            showLoading()
            result = try {
                EventResult.Success(OnceValue(requestSignIn(login)))
            }
            catch (e: Exception){
                EventResult.Failure(OnceValue(e))
            }
            finally {
                hideLoading()
            }
            deleteState.value = result
        }
    }

    fun editAccount(nickName: String, ctn: String) {
        viewModelScope.launch {
            var result:EventResult<OnceValue<Error>>? = null
            // Uses its own "EDIT" key, so this indicator is tracked apart from the "FIRST" one
            // used by login.
            showLoadingFor("EDIT")
            result = try {
                EventResult.Success(OnceValue(requestEdit(nickName, ctn)))
            }
            catch (e: Exception){
                EventResult.Failure(OnceValue(e))
            }
            finally {
                hideLoadingFor( "EDIT")
            }
            editState.value = result
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // clear() runs before loadAccounts is called. loadAccounts starts its own coroutine,
            // so refresh does not wait for the reload to finish.
            repository.clear()
            loadAccounts()
        }
    }

    fun loadAccounts() {
        viewModelScope.launch {
            var data: AccountData?=null
            showLoading()
            try {
                data = fetchAccountData()
            }
            catch (e: Exception){
                e.printStackTrace()
            }
            // Data is null only when the fetch threw. The exception is just printed, nothing is
            // posted to errorState, and only the loading indicator is cleared.
            if(data == null) {
                hideLoading()
                return@launch
            }
            if (data.hasNoBlockingError()) {
                // keep the offer flag of the stored account
                data.offerState = AccountData.getStored()?.offerState ?: false
                // Both writes run one after the other, and accountState is set only after both
                // have returned.
                saveAccount(data)
                updateAccount(data)
                accountState.value = OnceValue(data)
            } else {
                // Observers of errorState get the blocking error, and accountState is left
                // unchanged.
                errorState.value = OnceValue(data.error)
            }
            hideLoading()
        }
    }

    fun buildAccountItems() {
        viewModelScope.launch {
            val account = AccountData.getStored() ?: return@launch
            // For each linked account, the third argument is true when its name, converted with
            // toMsisdn, equals the stored account's msisdn. For example, only the entry whose
            // converted name matches msisdn gets true.
            val list = account.accounts.map { it ->
                AccountItem(
                    it.nickname,
                    StringUtils.toMsisdn(it.name),
                    StringUtils.toMsisdn(it.name) == (account.msisdn),
                    it.isMain
                )
            }
            accountItems.value = list
        }
    }

    companion object
}
