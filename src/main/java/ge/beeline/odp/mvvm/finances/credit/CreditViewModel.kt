/*
 * Backs a credit screen by building a CreditInfo from optional credit settings, a treenode and the
 * current account balance, then publishing it through LiveData. It also sends service activation
 * or generic operation requests, and each result arrives as an Outcome in one shared transaction
 * LiveData. Both request paths show loading, run the call on the IO dispatcher and turn any
 * exception into Outcome.Error. Observers therefore cannot tell which call produced a given
 * transaction value. creditAmount depends on settings stored by getCreditInfo.
 */
package ge.beeline.odp.mvvm.finances.credit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import com.evsario.data.model.AccountData
import com.evsario.data.model.Transaction
import com.evsario.net.ODPService

import config.ApiConfig

import ge.beeline.odp.App

import info.CreditInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import prefs.AppPrefs

import repository.TreenodesRepository

import result.Outcome
import result.Resource

import settings.CreditSettings

import util.QueryBuilder

class CreditViewModel(private val api: ODPService) : BaseViewModel() {

    private val creditInfoData = MutableLiveData<CreditInfo>()

    private val transactionData = MutableLiveData<Outcome<Transaction>>()

    /**
     * Deferred so getInstance runs only on first accountData call; the result is treated as
     * nullable throughout.
     */
    private val accountDataLazy = lazy { AccountData.getInstance() }

    private val operationName = "rd5_BeelineCredit_Get"

    init {
        App.component().inject(this)
    }

    private var creditSettings: CreditSettings? = null

    fun accountData() = accountDataLazy.value
    fun serviceFor(socList: String) = accountData()?.getService(socList)
    /**
     * Stays 0.0 until getCreditInfo finishes with a found treenode and loaded settings.
     */
    fun creditAmount() = creditSettings?.amount() ?: 0.0
    fun creditOperation() = operationName

    private suspend fun httpApiRequest(soc: String, operation: String): Transaction {
        return withContext(Dispatchers.IO) {
            val appId = AppPrefs.getAppId()
            val lang = AppPrefs.getSelectedLanguage()
            val url = QueryBuilder.from(ApiConfig.baseUrl()).param("ctn", AppPrefs.getCtn()).param("soc", soc).param("operation", operation).toString()
            api.httpApi(appId, lang, url)
        }
    }

    fun getCreditInfo(treenodeId: Long) {
        viewModelScope.launch {
            // Settings are optional; a failed load leaves them null
            val settings = withContext(Dispatchers.IO) {
                try {
                    CreditSettings.load()
                } catch (e: Exception) {
                    null
                }
            }
            val treenode = withContext(Dispatchers.IO) {
                TreenodesRepository.getTreenode(treenodeId)
            }
            // Falls back to 0.0 when account data or any link in the balance chain is null.
            val balance = accountData()?.balances?.currentBalance?.value ?: 0.0
            // A missing treenode posts nothing and leaves creditSettings unchanged, so observers
            // keep any earlier value.
            treenode?.let { node ->
                val creditInfo = CreditInfo(node, balance)
                // Settings may be null here when loading threw.
                creditInfo.applySettings(settings)
                creditSettings = settings
                creditInfoData.value = creditInfo
            }
        }
    }

    fun creditInfoLiveData(): MutableLiveData<CreditInfo> = creditInfoData

    fun transactionLiveData(): MutableLiveData<Outcome<Transaction>> = transactionData

    private suspend fun activateServiceRequest(soc: String): Transaction {
        return withContext(Dispatchers.IO) {
            val appId = AppPrefs.getAppId()
            val lang = AppPrefs.getSelectedLanguage()
            val params = QueryBuilder.from(ApiConfig.baseUrl()).param("soc", soc).param("ctn", AppPrefs.getCtn()).toString()
            api.activateService(appId, lang, params)
        }
    }

    fun activateService(soc: String) {
        viewModelScope.launch {
            showLoading()
            // The finally block hides loading on both success and failure before the result is
            // posted.
            val resource = try {
                Outcome.Success(activateServiceRequest(soc))
            } catch (e: Exception) {
                e.printStackTrace()
                Outcome.Error(Resource(e))
            } finally {
                hideLoading()
            }
            // Assigned with value rather than postValue because viewModelScope resumes on the main
            // thread after withContext.
            transactionData.value = resource
        }
    }

    /**
     * Used with creditOperation() as operation; the request adds the subscriber number from
     * AppPrefs alongside soc.
     */
    fun httpApiAction(soc: String, operation: String) {
        viewModelScope.launch {
            showLoading()
            val resource = try {
                Outcome.Success(httpApiRequest(soc, operation))
            } catch (e: Exception) {
                e.printStackTrace()
                Outcome.Error(Resource(e))
            } finally {
                hideLoading()
            }
            transactionData.value = resource
        }
    }
}
