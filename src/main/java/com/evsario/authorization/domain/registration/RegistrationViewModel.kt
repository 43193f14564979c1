/*
 * Runs a phone registration flow against AuthRepository, moving each repository call onto
 * Dispatchers.IO from coroutines in viewModelScope. sendCode requests a code, posts the result to
 * codeSent and starts the countdown that timerFlow exposes. resetPassword chains registerUser, a
 * conditional signIn and repository.resetPassword, then saves the account and posts it to results.
 * Every outcome is wrapped in OnceValue, and errors receives blocking server errors and thrown
 * exceptions from both flows.
 */
package com.evsario.authorization.domain.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.authorization.data.AuthRepository
import com.evsario.authorization.domain.model.AccountBuilder
import com.evsario.authorization.domain.timer.CountdownTimer
import com.evsario.components.BaseViewModel
import com.evsario.components.OnceValue
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import evsario.com.odp_utils.StringUtils

class RegistrationViewModel(private val repository : AuthRepository) : BaseViewModel() {
    /**
     * The timer runs in viewModelScope, so its countdown stops when the view model is cleared.
     */
    private val timer = CountdownTimer(viewModelScope)
    val accountBuilder = AccountBuilder()
    val timerFlow = timer.stateFlow
    val errors = MutableLiveData<OnceValue<String>>()
    val results = MutableLiveData<OnceValue<AccountData>>()
    val codeSent = MutableLiveData<OnceValue<Error>>()

    /**
     * Skips the update when the account is null or has no targeting templates; an empty list
     * returns without calling the repository.
     */
    private suspend fun saveTargetingTemplates(account : AccountData?) = withContext(Dispatchers.IO){
        val templates = account?.targetingTemplates
        if (account == null || templates == null || templates.isEmpty())
            return@withContext
        repository.updateAccount(account)
    }

    /**
     * Stores the account with the login and password, passing 120 as the final argument.
     */
    private suspend fun submitAccountData(account : AccountData, login: String, password: String) = withContext(Dispatchers.IO) {
        repository.saveAccount(account, login, password, 2 * 60L)
    }

    private fun startTimer() {
        timer.toggle(2 * 60)
    }

    private suspend fun verifyCode(phoneNumber : String, password : String) : Error = withContext(Dispatchers.IO) {
        repository.signIn(phoneNumber, password)
    }

    private suspend fun confirmPasswordReset(phoneNumber: String, confirmationCode : String, newPassword : String) = withContext(Dispatchers.IO) {
        repository.registerUser(phoneNumber, confirmationCode, newPassword)
    }

    private suspend fun requestCode(phoneNumber : String) = withContext(Dispatchers.IO) {
        repository.requestCode(phoneNumber)
    }

    private suspend fun registerDevice(phoneNumber: String, confirmationCode: String) : AccountData = withContext(Dispatchers.IO) {
        repository.resetPassword(phoneNumber, confirmationCode)
    }

    fun sendCode(phone : String) {
        viewModelScope.launch {
            // Loading is keyed by the Error class name, and the finally block hides it with the
            // same key on both success and failure.
            showLoadingFor(Error::class.java.name)
            try {
                codeSent.value = OnceValue(requestCode(phone))
                startTimer()
            } catch (e : Exception) {
                // Failures go to errors; codeSent stays unset and the timer never starts.
                e.printStackTrace()
                errors.value = OnceValue(e.message ?: e.toString())
            } finally {
                hideLoadingFor(Error::class.java.name)
            }
        }
    }

    fun logout() {
        repository.clearCache()
    }

    fun resetPassword(phone : String, code : String, password : String) {
        // The number is normalized once, outside the coroutine, so registerUser, signIn and
        // resetPassword all receive the same value.
        val phoneNumber = StringUtils.normalizePhoneNumber(phone)
        viewModelScope.launch {
            showLoading()
            try {
                val confirmationResult = confirmPasswordReset(phoneNumber, code, password)
                // A blocking error from registerUser ends the flow before any further request is
                // made.
                if (!confirmationResult.hasNoBlockingError()) {
                    errors.value = OnceValue(confirmationResult.error.text)
                    return@launch
                }
                // signIn runs only when offerState is false; offerState then becomes true when the
                // signIn result carries no code.
                if (!confirmationResult.offerState) confirmationResult.offerState = !verifyCode(phoneNumber, password).hasCode()
                val data = registerDevice(phoneNumber, password)
                if (!data.hasNoBlockingError()) {
                    errors.value = OnceValue(data.error.text)
                    return@launch
                }
                // Copies the offer flag from the registration result onto the returned account
                // before it is saved and published.
                data.offerState = confirmationResult.offerState
                saveTargetingTemplates(data)
                submitAccountData(data, phoneNumber, password)
                // results is set only after both save steps finish; an exception in either goes to
                // errors instead.
                results.value = OnceValue(data)
            } catch (e : Exception) {
                e.printStackTrace()
                errors.value = OnceValue(e.message ?: e.toString())
            } finally {
                hideLoading()
            }
        }
    }

    fun reset() {
        repository.signOut()
    }
}
