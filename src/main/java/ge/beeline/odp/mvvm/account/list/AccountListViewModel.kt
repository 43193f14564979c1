/*
 * Drives an account-list screen: it builds the list of linked numbers from the cached account, and
 * sends delete, edit, manager and account-refresh requests to the ODP service on the IO
 * dispatcher. Each private request method builds a RequestData string from the region, login and
 * password in AppPrefs plus its own extra fields, and passes the app id as authenticator and the
 * selected language as deviceID. Each public entry point launches in viewModelScope, shows
 * progress around the call, and posts an Outcome.Success or Outcome.Failure to its LiveData.
 * Switching account clears the cached account, stores the new number and then refreshes, and a
 * successful refresh rewrites the targeting templates and the saved account.
 */
package ge.beeline.odp.mvvm.account.list

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.evsario.data.model.AccountData
import com.evsario.data.model.Managers
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import ge.beeline.odp.mvvm.account.model.AccountItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.AppPrefs
import request.RequestData
import result.Outcome
import result.Resource
import storage.KeyValueStore
import storage.LocalDatabase
import utils.ViewUtils

class AccountListViewModel(private val odpService: ODPService): BaseViewModel() {
    val deleteAccountResult = MutableLiveData<Outcome<Resource<Error?>>>()
    val editAccountResult = MutableLiveData<Outcome<Resource<Error?>>>()
    val accountData = MutableLiveData<Resource<AccountData?>>()

    val accountError = MutableLiveData<Resource<Error>>()

    val accountItems = MutableLiveData<List<AccountItem>?>()

    val managers = MutableLiveData<Outcome<Resource<Managers?>>>()

    val deleteManagerResult = MutableLiveData<Outcome<Resource<Error?>>>()

    init {
        val data = MutableLiveData<Resource<AccountData>>()
        // The list is filled from the cached account as soon as the model is built. If no cached
        // instance exists, accountItems is left unset.
        getAccounts()
    }

    private suspend fun getManagers() = withContext(Dispatchers.IO) {
        val data = RequestData.builder()
            .add("reg", AppPrefs.getRegion())
            .add("u", AppPrefs.getLogin())
            .add("p", AppPrefs.getPassword())
            .toString()

        odpService.getManagers(
            authenticator = AppPrefs.getAppId(),
            deviceID = AppPrefs.getSelectedLanguage(),
            requestData = data
        )
    }

    private suspend fun processTargetingTemplates(accountData: AccountData) {
        withContext(Dispatchers.IO) {
            // A null or empty template list leaves the existing table as it is, instead of
            // clearing it.
            if (!accountData.targetingTemplates.isNullOrEmpty()) {
                val db = LocalDatabase.getDatabase()
                db.beginTransaction()
                // The delete runs inside the same transaction as the inserts. If the loop throws,
                // setTransactionSuccessful is skipped, so endTransaction rolls back the delete and
                // the inserts together.
                db.delete(
                    "TARGETING_TEMPLATES",
                    null,
                    null
                )
                try {
                    accountData.targetingTemplates.forEach {
                        // Templates whose id is zero or negative are skipped.
                        if (it.templateId > 0) {
                            val contentValues = ContentValues()
                            contentValues.put("TEMPLATE_ID", it.templateId)
                            contentValues.put("REGION_LIST", it.regionList)
                            contentValues.put("SEGMENT_MASK", it.segmentMask)
                            contentValues.put("SHOW_BY_DEFAULT", it.showByDefault)
                            contentValues.put("SUBSCRIBER_RULES", it.subscriberRules)
                            contentValues.put("LANG_LIST", it.langList)
                            contentValues.put("NAME", it.name)
                            // With CONFLICT_REPLACE, a template id that appears twice in the list
                            // keeps the fields of its last occurrence.
                            LocalDatabase.getDatabase().insertWithOnConflict(
                                "TARGETING_TEMPLATES",
                                null,
                                contentValues,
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

    private suspend fun saveAccountData(accountData: AccountData) {
        withContext(Dispatchers.IO) {
            accountData.save()
            // Stores the time of this save in milliseconds, after accountData.save() has run.
            AppPrefs.putLong(
                "KEY_ACCOUNT_UPDATE_TIME",
                System.currentTimeMillis()
            )
        }
    }

    /**
     * The number to remove is sent as linkedLogin.
     */
    private suspend fun deleteAccount(ctn: String) = withContext(Dispatchers.IO) {
        val data = RequestData.builder()
            .add("reg", AppPrefs.getRegion())
            .add("u", AppPrefs.getLogin())
            .add("p", AppPrefs.getPassword())
            .add("linkedLogin", ctn)
            .toString()

        odpService.deleteAccount(
            authenticator = AppPrefs.getAppId(),
            deviceID = AppPrefs.getSelectedLanguage(),
            requestData = data
        )
    }

    /**
     * The manager is identified by parentLogin, whereas deleteAccount sends its number as
     * linkedLogin.
     */
    private suspend fun deleteManger(ctn: String) = withContext(Dispatchers.IO) {
        val data = RequestData.builder()
            .add("reg", AppPrefs.getRegion())
            .add("u", AppPrefs.getLogin())
            .add("p", AppPrefs.getPassword())
            .add("parentLogin", ctn)
            .toString()

        odpService.deleteManager(
            authenticator = AppPrefs.getAppId(),
            deviceID = AppPrefs.getSelectedLanguage(),
            requestData = data
        )
    }

    private suspend fun editAccount(nickName: String, ctn: String) = withContext(Dispatchers.IO) {
        val data = RequestData.builder()
            .add("reg", AppPrefs.getRegion())
            .add("u", AppPrefs.getLogin())
            .add("p", AppPrefs.getPassword())
            .add("ctn", ctn)
            .add("nickname", nickName)
            .toString()

        odpService.editAccount(
            authenticator = AppPrefs.getAppId(),
            deviceID = AppPrefs.getSelectedLanguage(),
            requestData = data
        )
    }

    private suspend fun getAccount() = withContext(Dispatchers.IO) {
        // The current number comes from AppPrefs.getCtn(), and the date comes from the stored
        // SYNC_DATE value.
        val data = RequestData.builder()
            .add("reg", AppPrefs.getRegion())
            .add("u", AppPrefs.getLogin())
            .add("p", AppPrefs.getPassword())
            .add("ctn", AppPrefs.getCtn())
            .add("date", KeyValueStore.getValue("SYNC_DATE"))
            .toString()

        odpService.getAccount(
            authenticator = AppPrefs.getAppId(),
            deviceID = AppPrefs.getSelectedLanguage(),
            requestData = data
        )
    }

    fun getManager() {
        viewModelScope.launch {
            showProgress()
            // The whole try expression is assigned to managers only after finally has run, so
            // hideProgress is called before observers get the result.
            managers.value = try {
                Outcome.Success(Resource(getManagers()))
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including network failure, becomes a Failure instead of leaving
                // the coroutine. Only this method prints the stack trace.
                Outcome.Failure(Resource(e))
            } finally {
                hideProgress()
            }
        }
    }

    fun onDeleteAccount(login: String) {
        viewModelScope.launch {
            // The "FIRST" tag matches the hideProgress call below, so this operation's indicator
            // is shown and hidden separately from the untagged one.
            showProgress("FIRST")
            deleteAccountResult.value = try {
                Outcome.Success(Resource(deleteAccount(login)))
            } catch (e: java.lang.Exception) {
                Outcome.Failure(Resource(e))
            } finally {
                hideProgress("FIRST")
            }
        }
    }

    fun onDeleteManager(login: String) {
        viewModelScope.launch {
            showProgress()
            deleteManagerResult.value = try {
                Outcome.Success(Resource(deleteManger(login)))
            } catch (e: java.lang.Exception) {
                Outcome.Failure(Resource(e))
            } finally {
                hideProgress()
            }
        }
    }

    fun onEditAccount(nickName: String, ctn: String) {
        viewModelScope.launch {
            // Like deletion, this uses its own progress tag, "EDIT", which must match the
            // hideProgress call.
            showProgress("EDIT")
            editAccountResult.value = try {
                Outcome.Success(Resource(editAccount(nickName, ctn)))
            } catch (e: java.lang.Exception) {
                Outcome.Failure(Resource(e))
            } finally {
                hideProgress("EDIT")
            }
        }
    }

    fun onSwitchAccount(ctn: String) {
        viewModelScope.launch {
            // The cache is cleared and the new number stored before the refresh. The refresh
            // starts in a separate coroutine, and its request sends AppPrefs.getCtn().
            AccountData.clear()
            AppPrefs.putString(
                "KEY_CTN",
                ctn
            )
            updateLKInfo()
        }
    }

    fun updateLKInfo() {
        viewModelScope.launch {
            // accountData stays null both when getAccount throws and when it returns null. In
            // either case only the progress indicator is hidden, and no LiveData is posted.
            var accountData: AccountData? = null
            showProgress()
            try {
                accountData = getAccount()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (accountData != null) {
                if (accountData.isSuccess()) {
                    val oldAccountData =
                        AccountData.getInstance()
                    // bonus and offerState are copied from the cached instance onto the fresh
                    // response. offerState becomes false when there is no cached instance.
                    accountData.bonus = oldAccountData?.bonus
                    val accountDataState =
                        AccountData.getInstance()
                    accountData.offerState = accountDataState?.offerState ?: false

                    // Templates are written first, then the account is saved, and only then is the
                    // result posted, so observers see data that is already stored.
                    processTargetingTemplates(accountData)
                    saveAccountData(accountData)
                    this@AccountListViewModel.accountData.value = Resource(accountData)
                } else {
                    // A response that arrives but is not successful posts its error to
                    // accountError, and accountData is left unchanged.
                    accountError.value = Resource(accountData.error)
                }
                hideProgress()
            } else {
                hideProgress()
            }
        }
    }

    fun getAccounts() {
        viewModelScope.launch {
            // Without a cached account the coroutine returns and accountItems keeps its previous
            // value.
            val accountData = AccountData.getInstance()
                ?: return@launch
            // The selected item is the one whose normalized name equals the cached msisdn. Both
            // msisdn and the comparison use the same normalizeMsisdn result.
            accountItems.value = accountData.accounts.map {
                AccountItem(
                    accountName = it.nickname,
                    msisdn = ViewUtils.normalizeMsisdn(it.name),
                    isSelected = ViewUtils.normalizeMsisdn(it.name) == accountData.msisdn,
                    isMain = it.isMain
                )
            }
        }
    }
}
