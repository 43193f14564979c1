/*
 * Drives the balance-transfer screen. Each public load or commit method launches a coroutine in
 * viewModelScope, calls one private suspend request on the IO dispatcher, and publishes the
 * outcome to its own LiveData as State.Success or State.Error. Every request posts a JSON body
 * carrying the stored number as aCtn to the same web-api/mats path, together with the app id, the
 * language and a form string of stored credentials; the ODPService method called decides the
 * operation. Each load is bracketed by showLoading and hideLoading, and the injected logger
 * records analytics events separately.
 */
package ge.beeline.odp.mvvm.finances.balance_transfer

import analytics.FirebaseLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import common.Resource
import common.State
import ge.beeline.odp.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.BalanceTransferHistory
import model.BalanceTransferSettings
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import params.FormParams
import prefs.AppPrefs
import javax.inject.Inject

class BalanceTransferViewModel(
        private val odpService: ODPService
) : BaseViewModel() {

    /**
     * Set by App.component.inject in init, so it is ready before logAddAmount or logCancelError
     * can run.
     */
    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    val settingsLiveData = MutableLiveData<State<Resource<BalanceTransferSettings>>>()
    val historyLiveData = MutableLiveData<State<BalanceTransferHistory>>()
    /**
     * Pairs the Error the service returned with the amount the caller requested, so an observer
     * can show the amount even though the reply is only an Error.
     */
    val commitLiveData = MutableLiveData<State<Resource<Pair<Error, Double>>>>()
    /**
     * Pairs the transfer id with the returned Error so the observer knows which history entry the
     * reply belongs to.
     */
    val cancelLiveData = MutableLiveData<State<Resource<Pair<Long, Error>>>>()

    init {
        App.component.inject(this)
    }

    private suspend fun cancelTransferRequest(id: Long): Error {
        return withContext(Dispatchers.IO) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            // Names the sender as aCtn and the transfer to cancel by its numeric id.
            val body = JSONObject()
                    .put("aCtn", AppPrefs.getMsisdn())
                    .put("id", id)
                    .toString()
            // The stored host is joined directly to the path, so it must end with "/" for the URL
            // to be well formed; all four requests use this same endpoint.
            val url = AppPrefs.getString("KEY_URL_HOST") + "web-api/mats"
            val appId = AppPrefs.getAppId()
            val lang = AppPrefs.getSelectedLanguage()
            // The form string repeats the stored credentials and number on every call; nothing is
            // cached between requests.
            val form = FormParams.builder()
                    .add("u", AppPrefs.getUsername())
                    .add("p", AppPrefs.getPassword())
                    .add("reg", AppPrefs.getRegistration())
                    .add("ctn", AppPrefs.getMsisdn())
                    .toString()

            odpService.cancelTransfer(url, appId, lang, form, RequestBody.create(mediaType, body))
        }
    }

    private suspend fun createTransferRequest(targetPhoneNumber: String, amount: Double): Error {
        return withContext(Dispatchers.IO) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            // aCtn is the sender and bCtn the receiver; amount goes in as a JSON number.
            val body = JSONObject()
                    .put("aCtn", AppPrefs.getMsisdn())
                    .put("bCtn", targetPhoneNumber)
                    .put("amount", amount)
                    .toString()
            val url = AppPrefs.getString("KEY_URL_HOST") + "web-api/mats"
            val appId = AppPrefs.getAppId()
            val lang = AppPrefs.getSelectedLanguage()
            val form = FormParams.builder()
                    .add("u", AppPrefs.getUsername())
                    .add("p", AppPrefs.getPassword())
                    .add("reg", AppPrefs.getRegistration())
                    .add("ctn", AppPrefs.getMsisdn())
                    .toString()

            odpService.createTransfer(url, appId, lang, form, RequestBody.create(mediaType, body))
        }
    }

    private suspend fun getBalanceTransferHistory(): BalanceTransferHistory {
        return withContext(Dispatchers.IO) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            // Built with a string template instead of JSONObject, giving the same single-field
            // shape {"aCtn":"<number>"}.
            val body = "{\"aCtn\":\"${AppPrefs.getMsisdn()}\"}"
            val url = AppPrefs.getString("KEY_URL_HOST") + "web-api/mats"
            val appId = AppPrefs.getAppId()
            val lang = AppPrefs.getSelectedLanguage()
            val form = FormParams.builder()
                    .add("u", AppPrefs.getUsername())
                    .add("p", AppPrefs.getPassword())
                    .add("reg", AppPrefs.getRegistration())
                    .add("ctn", AppPrefs.getMsisdn())
                    .toString()

            // apply runs validate on the parsed reply and still returns the reply; if validate
            // throws, loadHistory's catch turns that into State.Error.
            odpService.getBalanceTransferHistory(url, appId, lang, form, RequestBody.create(mediaType, body)).apply { validate() }
        }
    }

    private suspend fun getBalanceTransferSettings(): BalanceTransferSettings {
        return withContext(Dispatchers.IO) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val body = "{\"aCtn\":\"${AppPrefs.getMsisdn()}\"}"
            val url = AppPrefs.getString("KEY_URL_HOST") + "web-api/mats"
            val appId = AppPrefs.getAppId()
            val lang = AppPrefs.getSelectedLanguage()
            val form = FormParams.builder()
                    .add("u", AppPrefs.getUsername())
                    .add("p", AppPrefs.getPassword())
                    .add("reg", AppPrefs.getRegistration())
                    .add("ctn", AppPrefs.getMsisdn())
                    .toString()

            // The settings reply is returned without a validate call, unlike the history reply.
            odpService.getBalanceTransferSettings(url, appId, lang, form, RequestBody.create(mediaType, body))
        }
    }

    fun loadHistory() {
        viewModelScope.launch {
            showLoading()
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here without postValue.
            historyLiveData.value =
                    try {
                        // History is wrapped in State.Success directly, without the Resource layer
                        // the other three LiveData use.
                        State.Success(getBalanceTransferHistory())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        State.Error(Resource(e))
                    } finally {
                        hideLoading()
                    }

        }
    }

    fun loadSettings() {
        viewModelScope.launch {
            showLoading()
            settingsLiveData.value =
                    try {
                        State.Success(Resource(getBalanceTransferSettings()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        State.Error(Resource(e))
                    } finally {
                        hideLoading()
                    }
        }
    }

    fun logAddAmount(amount: Double) {
        // Double.toString gives text such as "10.0" for an amount of 10.
        firebaseLogger.logEvent("rd5_BalanceTransfer_Add", amount.toString())
    }

    fun logCancelError(error: Error) {
        // Only non-retryable errors are logged; a retryable error produces no event.
        if (!error.isRetryable) {
            firebaseLogger.logEvent("rd5_BalanceTransfer_Cancel")
        }
    }

    fun commitTransfer(targetPhoneNumber: String, amount: Double) {
        viewModelScope.launch {
        showLoading()
        commitLiveData.value =
                try {
                    // A returned Error still counts as success; only a thrown exception becomes
                    // State.Error, so observers must inspect the Error inside the pair.
                    val error = createTransferRequest(targetPhoneNumber, amount)
                    State.Success(Resource(Pair(error, amount)))
        } catch (e: Exception) {
            e.printStackTrace()
            State.Error(Resource(e))
        } finally {
            hideLoading()
        }
        }
    }

    fun loadCancelTransfer(id: Long) {
        viewModelScope.launch {
            showLoading()
            cancelLiveData.value =
                    try {
                        val error = cancelTransferRequest(id)
                        // The id to error expression builds the Pair<Long, Error> that
                        // cancelLiveData expects.
                        State.Success(Resource(id to error))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        State.Error(Resource(e))
                    } finally {
                        hideLoading()
                    }
        }
    }
}
