/*
 * Runs one HTTP API command described by an HttpApiItem and publishes the outcome to
 * resultLiveData. httpApiAction starts a coroutine in viewModelScope. httpApiRequest reads the
 * stored credentials and identifiers from AppPrefs on the IO dispatcher, builds a query string and
 * calls fetchTransaction. The value is then assigned back on the scope's main dispatcher.
 */
package ge.beeline.odp.card.commandgroup.commandblock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.HttpApiItem
import com.evsario.net.ODPService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import query.QueryBuilder
import state.Resource
import state.UiState

class CommandBlockViewModel(val odpService: ODPService) : BaseViewModel() {

    /**
     * Set once per httpApiAction call, either to Success with the transaction or to Error with the
     * exception.
     */
    val resultLiveData = MutableLiveData<UiState<Resource<Transaction>>>()

    fun httpApiAction(httpApiItem: HttpApiItem) {
        viewModelScope.launch {
            try {
                val result = httpApiRequest(httpApiItem)
                resultLiveData.value = UiState.Success(Resource(result))
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = UiState.Error(Resource(e))
            }
        }
    }

    /**
     * Moves the preference reads and the service call off the main thread; the Transaction is
     * returned to the caller's context.
     */
    private suspend fun httpApiRequest(item: HttpApiItem): Transaction = withContext(Dispatchers.IO) {
        val appId = AppPrefs.getAppId()
        val language = AppPrefs.getSelectedLanguage()
        // Login, password, phone, registration id and the item's soc and operation are combined
        // into one query string, which is passed to the service as a single argument.
        val params = QueryBuilder.instance.newBuilder()
            .add("u", AppPrefs.getLogin())
            .add("p", AppPrefs.getPassword())
            .add("ctn", AppPrefs.getPhone())
            .add("reg", AppPrefs.getRegistrationId())
            .add("soc", item.soc)
            .add("operation", item.operation)
            .toString()
        odpService.fetchTransaction(appId, language, params)
    }


}
