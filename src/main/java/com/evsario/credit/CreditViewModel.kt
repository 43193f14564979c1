/*
 * Loads credit data off the main thread and publishes it to the UI through LiveData. Service
 * activation and operation requests both show a loading indicator, run the repository call on the
 * IO dispatcher, and post a Success or Failure wrapper to the same socResult stream, so observers
 * cannot tell which request produced a value. refreshBalance loads the optional settings, keeps
 * them for getCreditLimit, then combines fetched tree nodes with the stored account's current
 * balance into a CreditItem. Account data is read from storage at most once, on first access.
 */
package com.evsario.credit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.SessionApi
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.BeelineCreditSettings
import com.evsario.data.model.Service
import com.evsario.data.model.Transaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreditViewModel(private val repository: SessionApi) : BaseViewModel() {
    private var settings: BeelineCreditSettings? = null
    private val treeNodesResult: MutableLiveData<CreditItem> = MutableLiveData()
    private val socResult: MutableLiveData<EventResult<Transaction>> = MutableLiveData()
    /**
     * Lazy caches the first result, including null, so later changes to stored account data are
     * not seen by this ViewModel.
     */
    private val accountDataLazy = lazy { loadAccountData() }

    private fun loadAccountData(): AccountData?  = AccountData.getStored()

    /**
     * A result of another type throws ClassCastException, which requestSocInfo catches and posts
     * as a Failure.
     */
    private suspend fun loadSoc(soc: String): Transaction = withContext(Dispatchers.IO) { repository.activateService(soc) as Transaction }

    private suspend fun loadOperation(soc: String, operation: String): Transaction = withContext(Dispatchers.IO) { repository.sendOperation(soc, operation) as Transaction }

    // Settings are optional: any load failure yields null
    private suspend fun loadSettings(): BeelineCreditSettings? = withContext(Dispatchers.IO) {
        try {
            BeelineCreditSettings.load()
        } catch (e: Exception) {
            null
        }
    }

    fun requestSocInfo(soc: String) {
        viewModelScope.launch {
            showLoading()
            val value = try {
                EventResult.Success(loadSoc(soc))
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
            socResult.value = value
        }
    }

    fun requestOperation(soc: String, operation: String) {
        viewModelScope.launch {
            showLoading()
            val value = try {
                EventResult.Success(loadOperation(soc, operation))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
            socResult.value = value
        }
    }

    fun getAccountData(): AccountData? = accountDataLazy.value

    fun findService(socList: String): Service? = getAccountData()?.findAvailableService(socList)

    /**
     * This returns 0.0 until refreshBalance has run, and also when loading the settings failed.
     */
    fun getCreditLimit(): Double = settings?.creditAmount ?: 0.0

    fun getTreeNodeResult(): MutableLiveData<CreditItem> = treeNodesResult

    fun getSocResult(): MutableLiveData<EventResult<Transaction>> = socResult

    fun refreshBalance(accountId: Long) {
        viewModelScope.launch {
            val loadedSettings = loadSettings()
            settings = loadedSettings
            val treenodes = withContext(Dispatchers.IO) { repository.findTreenode(accountId) } as Treenodes?
            val data = getAccountData()
            // The balance falls back to 0.0 when account data or any link in the balance chain is
            // null.
            val value = data?.balances?.currentBalance?.value ?: 0.0

            // When no tree nodes are found, the previous CreditItem stays in place and observers
            // get no update.
            if( treenodes != null) treeNodesResult.value = CreditItem(treenodes, value).apply { setSettings(loadedSettings) }
        }
    }
}
