/*
 * Drives phone-number registration: one call asks the server to confirm a number, and a later call
 * finishes setting up the account with a code and a new password. The setup path runs in order:
 * authorize, accept the offer if still needed, fetch account info, replace the locally stored
 * targeting templates, and persist the account and credentials. Each server call runs on
 * Dispatchers.IO with form parameters built by ParamsBuilder. Results and error texts are posted
 * to LiveData from viewModelScope coroutines.
 */
package ge.beeline.odp.mvvm.authorization.registration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ce.LogDB
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import dc.KeyValueStore
import dc.LocalDatabase
import ee.SessionTimer
import ee.UiState
import ge.beeline.odp.App
import je.Preferences
import kc.ParamsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mh.PhoneUtils
import ph.AppPrefs
import sf.Resource
import vd.ViewUtils
import xd.BaseViewModel

class RegistrationViewModel(private val odpService: ODPService) : BaseViewModel() {

    val preferences = Preferences()

    private val sessionTimer: SessionTimer

    /**
     * Assigned by the inject call in init; saveAccountData needs it.
     */
    lateinit var logDB: LogDB

    /**
     * Events from the session timer that onConfirmPhoneNumber starts after a response arrives.
     */
    val timerEvents: Flow<UiState>

    /**
     * Despite its name, both flows post failure text here: server error texts from setupAccount
     * and exception messages from either flow.
     */
    val phoneCheckResult = MutableLiveData<Resource<String>>()

    val accountResult = MutableLiveData<Resource<AccountData>>()

    val errorResult = MutableLiveData<Resource<Error>>()

    init {
        // Runs before anything else so that logDB is assigned before any method uses it.
        App.component().inject(this)

        // The timer lives in viewModelScope, so it is cancelled together with the ViewModel.
        sessionTimer = SessionTimer(viewModelScope)
        timerEvents = sessionTimer.events()
    }

    fun onConfirmPhoneNumber(phoneNumber: String) {
        // Used only as a key that pairs startLoading with the matching stopLoading.
        val operationId = Error::class.java.name

        viewModelScope.launch {
            startLoading(operationId)
            try {
                val error = confirmPhoneNumber(phoneNumber)
                // Any response returned by the server is posted and starts the timer; only a
                // thrown exception skips both.
                errorResult.value = Resource(data = error)
                startTimer()
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to toString() when the exception has no message.
                phoneCheckResult.value = Resource(data = e.message ?: e.toString())
            } finally {
                stopLoading(operationId)
            }
        }
    }

    fun setupAccount(phoneNumber : String, code : String, newPassword: String) {
        newPassword.let { newPassword ->
            val authName = ViewUtils.formatPhoneNumber(phoneNumber)
            viewModelScope.launch {
                showLoading()

                try {
                    val authData = authorize(authName, code, newPassword)
                    if (!authData.isSuccess()) {
                        phoneCheckResult.value = Resource(data = authData.error.getText())
                        // Returning from launch still runs the finally block, so loading is hidden
                        // on every exit.
                        return@launch
                    }

                    // The offer has to be accepted before the account can be used
                    var offerState = authData.offerState
                    // If accepting fails, setup still continues and the account is saved with
                    // offerState false.
                    if (!offerState) {
                        val error = acceptOffer(authName, newPassword)
                        offerState = !error.isError()
                    }

                    val accountData = getAccountInfo(authName, newPassword)
                    if (!accountData.isSuccess()) {
                        phoneCheckResult.value = Resource(data = accountData.error.getText())
                        return@launch
                    }
                    // Values from the authorize response replace those in the account-info
                    // response before it is saved.
                    accountData.offerState = offerState
                    accountData.bonus = authData.bonus
                    processTargetingTemplates(accountData)
                    saveAccountData(accountData, authName, newPassword)

                    accountResult.value = Resource(data = accountData)
                } catch (e: Exception) {
                    e.printStackTrace()
                    phoneCheckResult.value = Resource(data = e.message ?: e.toString())
                } finally {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Formats the number with PhoneUtils, while setupAccount formats it with ViewUtils.
     */
    private suspend fun confirmPhoneNumber(phoneNumber: String) = withContext(Dispatchers.IO) {
        odpService.confirmPhoneNumber(
            AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(),
            ParamsBuilder.create()
                .put("u", PhoneUtils.formatPhoneNumber(phoneNumber))
                .toString()
        )
    }

    /**
     * The code from setupAccount arrives here as password and is sent as "p" next to newPassword.
     */
    private suspend fun authorize(login: String, password: String, newPassword: String) = withContext(Dispatchers.IO) {
        odpService.authorize(
            AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(),
            ParamsBuilder.create()
                .put("reg", AppPrefs.getRegion())
                .put("u", login)
                .put("p", password)
                .put("newPassword", newPassword)
                .putBoolean("isRemember", true)
                .toString()
        )
    }

    /**
     * The last sync date is read from KeyValueStore under "SYNC_DATE".
     */
    private suspend fun getAccountInfo(login: String, password: String) = withContext(Dispatchers.IO) {
        odpService.getAccountInfo(
            AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(),
            ParamsBuilder.create()
                .put("reg", AppPrefs.getRegion())
                .put("u", login)
                .put("p", password)
                .put("ctn", AppPrefs.getCtn())
                .put("date", KeyValueStore.getValue("SYNC_DATE"))
                .toString()
        )
    }

    private suspend fun acceptOffer(login: String, password: String) = withContext(Dispatchers.IO) {
        odpService.acceptOffer(
            AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(),
            ParamsBuilder.create()
                .put("u", login)
                .put("p", password)
                .put("reg", AppPrefs.getRegion())
                .put("ctn", AppPrefs.getCtn())
                .toString()
        )
    }

    // Replaces the stored targeting templates with the ones received for the account
    private suspend fun processTargetingTemplates(accountData: AccountData) = withContext(Dispatchers.IO) {
        // A null or empty list leaves the stored templates untouched.
        accountData.targetingTemplates?.let { targetingTemplates ->
            if (targetingTemplates.isNotEmpty()) {
                val db = LocalDatabase.getDatabase()
                db.beginTransaction()
                // The delete is part of the transaction, so if an insert throws, endTransaction
                // runs without the success mark and the old rows come back.
                db.delete("TARGETING_TEMPLATES", null, null)
                try {
                    for (template in targetingTemplates) {
                        // Templates with an id of zero or less are skipped.
                        if (template.templateId > 0) {
                            val targetingValues = ContentValues()
                            targetingValues.put("TEMPLATE_ID", template.templateId)
                            targetingValues.put("REGION_LIST", template.regionList)
                            targetingValues.put("SEGMENT_MASK", template.segmentMask)
                            targetingValues.put("SHOW_BY_DEFAULT", template.showByDefault)
                            targetingValues.put("SUBSCRIBER_RULES", template.subscriberRules)
                            targetingValues.put("LANG_LIST", template.langList)
                            targetingValues.put("NAME", template.name)
                            // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint
                            // replaces the existing row instead of failing.
                            LocalDatabase.getDatabase().insertWithOnConflict(
                                "TARGETING_TEMPLATES",
                                null,
                                targetingValues,
                                SQLiteDatabase.CONFLICT_REPLACE
                            )
                        }
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }

    private suspend fun saveAccountData(accountData: AccountData, login: String, password: String) = withContext(Dispatchers.IO) {
        // The local log is reset and cleared before the new account is saved.
        logDB.reset()
        logDB.clear()
        accountData.save()
        AppPrefs.putLong("KEY_ACCOUNT_UPDATE_TIME", 120L)
        AppPrefs.setLogin(login)
        // The login and the new password are stored together, so a later sign-in can use both.
        AppPrefs.setPassword(password)
    }

    private fun startTimer() {
        // Passes 120 (2 * 60) as the timer length.
        sessionTimer.start(2 * 60)
    }

    /**
     * Stores the current epoch time in milliseconds; nothing in this class calls it.
     */
    fun saveResetPasswordTime() {
        AppPrefs.putLong("RESET_PASSWORD_TIME", System.currentTimeMillis())
    }
}
