/*
 * Handles a login and builds the main menu list, publishing results through three LiveData fields.
 * authorize formats the phone number and sends the credentials. If that succeeds, it fetches
 * account info, copies two fields from the first response onto it, stores targeting templates and
 * credentials, then posts the account. loadMainItems reads cached tree nodes, filters them and
 * tags each with a position code. Network and database work runs on Dispatchers.IO. LiveData
 * values are set back in viewModelScope after each withContext call returns.
 */
package ge.beeline.odp.mvvm.authorization.login

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.data.model.AccountData
import com.evsario.data.model.SpecialOffer
import com.evsario.net.ODPService
import log.LogDB
import storage.LocalDatabase
import storage.SyncStorage
import storage.TreenodesRepository
import ge.beeline.odp.App
import items.TreenodeItem
import logging.Logger
import network.RequestParams
import adapter.ListItem
import prefs.AppPrefs
import resource.Resource
import resource.ResourceState
import utils.ViewUtils
import analytics.FirebaseLogger
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    private val odpService: ODPService
) : BaseViewModel() {
    /**
     * Filled by the inject call in init, so it is usable as soon as construction finishes.
     */
    @Inject
    lateinit var logDB: LogDB

    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    init {
        // Must run before authorize uses logDB or firebaseLogger; otherwise the lateinit fields
        // throw on first access.
        App.Companion.appComponent().inject(this)
    }

    /**
     * Carries only failure messages: server error text or an exception message. A successful login
     * is reported through accountDataResult instead.
     */
    val authorizeResult: MutableLiveData<Resource<String>> = MutableLiveData<Resource<String>>()
    val accountDataResult: MutableLiveData<Resource<AccountData>> = MutableLiveData<Resource<AccountData>>()
    val mainItemsResult: MutableLiveData<ResourceState<List<ListItem<*>>>> = MutableLiveData()

    private suspend fun processTargetingTemplates(data: AccountData) = withContext(Dispatchers.IO) {
        if (!data.targetingTemplates.isNullOrEmpty()) { //Если светофор был получен, то мы внутри метода очистим существующие шаблоны
            val db = LocalDatabase.getDatabase()
            db.beginTransaction()
            // The delete runs inside the transaction but before the try, so the table is emptied
            // only when the response brings at least one template.
            val cnt = db.delete("TARGETING_TEMPLATES", null, null)
            Logger.tag("DEBUG_TT").log("Delete $cnt templates")
            try {
                data.targetingTemplates.forEach { template ->
                    if (template.templateId <= 0) return@forEach
                    val cv = ContentValues().apply {
                        put("TEMPLATE_ID", template.templateId)
                        put("REGION_LIST", template.regionList)
                        put("SEGMENT_MASK", template.segmentMask)
                        put("SHOW_BY_DEFAULT", template.showByDefault)
                        put("SUBSCRIBER_RULES", template.subscriberRules)
                        put("LANG_LIST", template.langList)
                        put("NAME", template.name)
                    }
                    // CONFLICT_REPLACE keeps the last template when two share a TEMPLATE_ID.
                    LocalDatabase.getDatabase().insertWithOnConflict(
                        "TARGETING_TEMPLATES",
                        null,
                        cv,
                        SQLiteDatabase.CONFLICT_REPLACE
                    )
                }
            } finally {
                // Because this sits in finally, whatever rows were written before an exception are
                // committed too.
                db.setTransactionSuccessful()
                db.endTransaction()
            }
        }
    }


    private suspend fun saveAccountData(data: AccountData, login: String, password: String) = withContext(Dispatchers.IO) {
        logDB.clear()
        val userId = AppPrefs.getUserId()
        val lang = AppPrefs.getSelectedLanguage()
        // A null crypted number is passed to the logger as an empty string.
        val medalliaNumber = data.medalliaCryptedNumber ?: ""
        firebaseLogger.setUser(userId, lang, medalliaNumber)

        data.save()
        AppPrefs.putLong("KEY_ACCOUNT_UPDATE_TIME", System.currentTimeMillis())
        AppPrefs.setLogin(login)
        AppPrefs.setPassword(password)
    }

    private suspend fun doAuthorize(login: String, password: String, rememberMe: Boolean): AccountData = withContext(Dispatchers.IO) {
        val params = RequestParams.create()
            .put("reg", AppPrefs.getRegion())
            .put("u", login)
            .put("p", password)
            .putBoolean("isRemember", rememberMe)

        // The request body is the parameter set serialized with toString, while the app id and
        // language go as separate arguments.
        odpService.authorize(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), params.toString())
    }

    private suspend fun getAccountInfo(login: String, password: String): AccountData = withContext(Dispatchers.IO) {
        val params = RequestParams.create()
            .put("reg", AppPrefs.getRegion())
            .put("u", login)
            .put("p", password)
            .put("ctn", AppPrefs.getCtn())
            .put("date", SyncStorage.getString("SYNC_DATE"))
        odpService.getAccountInfo(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), params.toString())
    }

    fun authorize(phoneNumber: String, password: String, rememberMe: Boolean) {
        viewModelScope.launch {
            showProgress()
            // The formatted number, not the raw input, is used for both requests and is what
            // saveAccountData stores as the login.
            val phone = ViewUtils.formatPhone(phoneNumber)
            try {
                try {
                    val responseData = doAuthorize(phone, password, rememberMe)

                    if (responseData.isSuccess()) {
                        val accountInfo = getAccountInfo(phone, password)

                        if (accountInfo.isSuccess()) {
                            // The account-info response is the record that gets saved, so the
                            // offer state and bonus from the authorize response are copied onto it
                            // first.
                            accountInfo.offerState = responseData.offerState
                            accountInfo.bonus = responseData.bonus
                            // Templates are stored before saveAccountData, so a database failure
                            // here skips saving the credentials and ends up in the catch below.
                            processTargetingTemplates(accountInfo)
                            saveAccountData(accountInfo, phone, password)
                            accountDataResult.value = Resource(accountInfo)
                        } else {
                            authorizeResult.value = Resource(accountInfo.error.message)
                        }
                    } else {
                        authorizeResult.value = Resource(responseData.error.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Falls back to toString when the exception has no message, so the observer
                    // never receives null text.
                    authorizeResult.value = Resource(e.message ?: e.toString())
                }
            } finally {
                // Runs on every path, including a thrown exception, so the progress indicator
                // never stays on.
                hideProgress()
            }
        }
    }

    private suspend fun getTreenodes(): List<TreenodeItem> = withContext(Dispatchers.IO) {
        val offers = SpecialOffer.fromCache()
        TreenodesRepository.getAll()
            .filterNotNull()
            .filter { it.item != null }
            .filter { it.checkWithoutTargeting().isExcluded().not() }
            .filter { it.fkItemId != -100L }
            .filter {
                when {
                    // Drops the node with this id when the cached special-offer list is empty.
                    it.fkItemId == -151L && offers.isEmpty() -> false
                    else -> true
                }
            }
            .filter {
                when {
                    // Drops the node with this id only when the current account's gbs rules are
                    // accepted and its state is exactly "ON". A null account or null gbs keeps the
                    // node.
                    it.fkItemId == -155L && AccountData.current()?.gbs?.rulesAccepted == true && AccountData.current()?.gbs?.state == "ON" -> false
                    else -> true
                }
            }
            .let { list ->
            val lastPosition = list.size - 1
            // position code: 1 for the first item, 2 for the last one, 0 otherwise
            list.asSequence().mapIndexed { index, treenode ->
                val pos = when (index) {
                    0 -> 1
                    // With one node, index 0 matches the first branch, so it gets 1, not 2. With
                    // three nodes the codes are 1, 0, 2. An empty list produces no items.
                    lastPosition -> 2
                    else -> 0
                }
                TreenodeItem(treenode, pos)
            }.toList()
        }
    }

    fun loadMainItems() {
        viewModelScope.launch {
            mainItemsResult.value = try {
                ResourceState.Success(getTreenodes())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ResourceState.Failure(Resource(e))
            }
        }
    }
}
