/*
 * Drives phone-and-password login and a session refresh, publishing outcomes through LiveData.
 * login runs in viewModelScope: it normalizes the phone number, signs in remotely, then calls the
 * repository's resetPassword with the same credentials. Only if both responses report no blocking
 * error does it merge the offer state, update targeting, track the login and save the account.
 * Each repository call goes through a private suspend helper that switches to Dispatchers.IO, so
 * LiveData values are set back on the launching context. Blocking errors and exceptions reach
 * observers as one-shot messages on errorEvent, and the loading indicator is hidden in a finally
 * block.
 */
package com.evsario.authorization.domain.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.event.AppEvent
import app.prefs.Preferences
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.authorization.data.AuthRepository
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import evsario.com.odp_utils.StringUtils

class LoginViewModel(
    private val repository: AuthRepository,
    private val analytics: AnalyticsTracker2,
    private val prefs: Preferences
): BaseViewModel() {

    val loginResult = MutableLiveData<OnceValue<AccountData>>()
    val errorEvent = MutableLiveData<OnceValue<String>>()
    /**
     * Set only by refresh, either to a Success wrapping what getAccount returned or to a Failure
     * wrapping the caught exception.
     */
    val refreshResult = MutableLiveData<EventResult<List<Treenodes>>>()
    // region SUSPENDED FUNS
    private suspend fun loadSessionData() = withContext(Dispatchers.IO) {
        return@withContext repository.getAccount()
    }

    private suspend fun verifyAccount(phoneNumber: String, password: String) =  withContext(Dispatchers.IO) {
        return@withContext repository.resetPassword(phoneNumber, password)
    }

    private suspend fun loginRemote(phoneNumber: String, password: String, rememberMe: Boolean) = withContext(Dispatchers.IO) {
        return@withContext repository.signInWithPin(phoneNumber = phoneNumber, password = password, rememberMe = rememberMe)
    }

    private suspend fun updateTargeting(accountData: AccountData?) = withContext(Dispatchers.IO) {
        val hasNoTargetingTemplates = accountData?.targetingTemplates.isNullOrEmpty()
        // A null account, or one with null or empty targetingTemplates, skips the repository
        // update entirely.
        if (hasNoTargetingTemplates) return@withContext
        repository.updateAccount(accountData)
    }

    private suspend fun trackAndSaveAccount(accountData: AccountData, phoneNumber: String, password: String) = withContext(Dispatchers.IO) {
        //track
        val prefs = this@LoginViewModel.prefs
        val userId = prefs.currentUserId
        val language = prefs.selectedLanguage2
        val medalliaCryptedNumber = accountData.medalliaCryptedNumber ?: ""
        analytics.trackEvent(AppEvent.LoginEvent(userId, language, medalliaCryptedNumber))

        //save account
        repository.saveAccount(accountData, phoneNumber, password, System.currentTimeMillis())
    }
    // endregion

    fun refresh() {
        viewModelScope.launch {
            refreshResult.value = try {
                val accountData = loadSessionData()
                EventResult.Success(accountData)
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            }
        }
    }

    fun login(phoneNumber: String, password: String, rememberMe: Boolean) {
        viewModelScope.launch {
            showLoading()
            val phone = StringUtils.normalizePhoneNumber(phoneNumber)
            try {
                //OFFER
                val accountDataRemote: AccountData = loginRemote(phone, password, rememberMe)
                // Returning early here still runs the finally block, so loading is hidden without
                // posting loginResult.
                if (!accountDataRemote.hasNoBlockingError()) {
                    errorEvent.value = OnceValue(accountDataRemote.error.text)
                    return@launch
                }

                //ACCOUNT
                val accountDataVerified = verifyAccount(phone, password)
                if (!accountDataVerified.hasNoBlockingError()) {
                    errorEvent.value = OnceValue(accountDataVerified.error.text)
                    return@launch
                }

                //UPDATE ACCOUNT DATA
                accountDataVerified.offerState = accountDataRemote.offerState

                updateTargeting(accountDataVerified)
                trackAndSaveAccount(accountDataVerified, phone, password)

                loginResult.value = OnceValue(accountDataVerified)
                // The normalized phone, not the raw input, becomes the device id, and only after
                // loginResult is set.
                prefs.setDeviceId(phone)

            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions with a null message fall back to toString, so observers always
                // receive some text.
                errorEvent.value = OnceValue(e.message ?: e.toString())
            } finally {
                hideLoading()
            }
        }
    }
}
