/*
 * Exposes settings data and the outcomes of settings actions to observers through LiveData fields.
 * Each public method launches a coroutine in viewModelScope. That coroutine calls one private
 * suspend helper, which runs a single repository call on Dispatchers.IO and resumes on the main
 * dispatcher before a field is assigned. The calls that report outcomes wrap them in EventResult,
 * as Success with the value or as Failure with the exception inside OnceValue, and call
 * hideLoading in finally.
 */
package com.evsario.settings.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.db.tables.Languages
import com.evsario.data.model.Email
import com.evsario.data.ussdmenu.Error
import com.evsario.settings.data.SettingsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel(private val repository: SettingsDataSource) : BaseViewModel() {

    val emails = MutableLiveData<List<Languages>>()
    val title = MutableLiveData<String>()
    val passwordResult = MutableLiveData<EventResult<Error>>()
    val inboxResult = MutableLiveData<EventResult<Email>>()
    private val emailboxResult = MutableLiveData<EventResult<Email>>()
    val codeResult = MutableLiveData<EventResult<Email>>()

    fun loadInbox() {
        viewModelScope.launch {
            // The try is an expression, so whichever branch completes supplies the value. The
            // finally block runs afterwards without changing what is assigned.
            inboxResult.value = try {
                EventResult.Success(fetchInbox())
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
        }
    }

    fun loadEmails() {
        viewModelScope.launch {
            // No exception is caught inside this method, so if the fetch throws, emails keeps its
            // previous value.
            emails.value = fetchEmails()
        }
    }

    fun loadTitle() {
        viewModelScope.launch {
            title.value = fetchTitle()
        }
    }

    fun selectEmailbox(emailbox: String) {
        viewModelScope.launch {
            emailboxResult.value = try {
                EventResult.Success(fetchEmailbox(emailbox))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
        }
    }

    fun changePassword(newPassword: String) {
        viewModelScope.launch {
            // Loading is shown before the repository call, so the hideLoading in finally pairs
            // with it whether the save succeeds or throws.
            showLoading()
            passwordResult.value = try {
                EventResult.Success(savePassword(newPassword))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
        }
    }

    fun syncAccount() {
        viewModelScope.launch {
            try {
                // Any failure is only printed, and no LiveData field reports the outcome of this
                // call.
                clearRemoteSettings()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun verifyCode(code: String) {
        viewModelScope.launch {
            codeResult.value = try {
                EventResult.Success(checkCode(code))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
        }
    }

    // Repository calls run off the main thread
    private suspend fun fetchEmails() = withContext(Dispatchers.IO) {
        repository.listSettings()
    }

    private suspend fun fetchTitle() = withContext(Dispatchers.IO) {
        repository.getTitle()
    }

    private suspend fun clearRemoteSettings() = withContext(Dispatchers.IO) {
        repository.clearSettings()
    }

    private suspend fun savePassword(newPassword: String) = withContext(Dispatchers.IO) {
        // Whatever saveSetting returns becomes the Success payload of passwordResult, so its type
        // must fit EventResult<Error>.
        repository.saveSetting(newPassword)
    }

    private suspend fun checkCode(code: String) = withContext(Dispatchers.IO) {
        // The result of readSetting becomes the Success payload of codeResult, so it must fit
        // Email.
        repository.readSetting(code)
    }

    private suspend fun fetchEmailbox(emailbox: String) = withContext(Dispatchers.IO) {
        repository.updateSetting(emailbox)
    }

    private suspend fun fetchInbox() = withContext(Dispatchers.IO) {
        // The result of loadSettings becomes the Success payload of inboxResult.
        repository.loadSettings()
    }

}
