/*
 * Sends velviren and autopayment requests to the web-api/mats path under the stored KEY_URL_HOST
 * and publishes each outcome to a separate LiveData. Each public action launches a coroutine in
 * viewModelScope. It calls a private suspend helper that does the network call on Dispatchers.IO,
 * then writes a ResourceState Success or Failure. Add and update wrap the call in
 * showLoading/hideLoading, while load and remove wrap it in logRequestStart/logRequestEnd. The
 * track methods log analytics events chosen by the item's autopayType and are separate from the
 * request methods.
 */
package ge.beeline.odp.mvvm.finances.velviren

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSVelviRen
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import config.AppConfig
import ge.beeline.odp.mvvm.topup.pick_card.PickCardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import prefs.AppPrefs
import resource.Resource
import resource.ResourceState
import util.toUriBuilder

/**
 * Loads, adds, updates and removes velviren through the web-api/mats endpoint and publishes
 * each outcome through its own LiveData.
 */
class VelvirenViewModel(private val odpService: ODPService) : PickCardViewModel(odpService) {

    /**
     * Written by loadVelviren: Success wraps the fetched MATSVelviRen in a Resource, and Failure
     * wraps the caught exception.
     */
    private val velvirenLiveData =
        MutableLiveData<ResourceState<Resource<MATSVelviRen>>>()

    /**
     * Success pairs the server's Error with the submitted autopayment, so an observer can tell
     * which item the response belongs to.
     */
    private val addResultLiveData =
        MutableLiveData<ResourceState<Pair<Error, MATSAutoPayment>>>()

    private val updateResultLiveData =
        MutableLiveData<ResourceState<Pair<Error, MATSAutoPayment>>>()

    /**
     * Unlike add and update, a successful remove also wraps its pair in a Resource.
     */
    private val removeResultLiveData =
        MutableLiveData<ResourceState<Resource<Pair<Error, MATSAutoPayment>>>>()

    private suspend fun addAutopaymentRequest(autopayment: MATSAutoPayment): Error =
        withContext(Dispatchers.IO) {
            val json = buildAutopaymentRequestJson(autopayment).toString()
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
            // Add, update, remove and load all use this same URL, and only the ODPService method
            // called tells the operations apart.
            val url = AppPrefs.getString("KEY_URL_HOST") + "web-api/mats"
            val accessToken = AppPrefs.getAppId()
            val locale = AppPrefs.getSelectedLanguage()
            // The subscriber number from prefs is sent as a ctn query parameter appended to the
            // configured base URI.
            val ctn = AppConfig.instance.baseUri.toUriBuilder()
                .appendParam("ctn", AppPrefs.getCtn())
                .toString()
            // Any exception from the service is not caught here and reaches the catch block of the
            // public method that called it.
            odpService.addAutopayment(url, accessToken, locale, ctn, body)
        }

    /**
     * Builds the inner autopayment object that buildAutopaymentRequestJson sends as its value
     * string.
     */
    private fun buildAutopaymentJson(item: MATSAutoPayment): JSONObject {
        val result = JSONObject()
        try {
            // An id is sent only when it is positive, so an item with id 0 produces no id key,
            // while id 17 sends "id":17.
            if (item.id > 0) {
                result.put("id", item.id)
            }
            result.put("autopayType", item.autopayType)
            result.put("paymentSumm", item.paymentSumm)
            result.put("paymentNumber", item.paymentNumber)
            result.put("name", item.name)
            result.put("autopaymentThreshold", item.autopaymentThreshold)
            result.put("subscriberCTN", item.subscriberCTN)
            result.put("cardId", item.cardId)
            // The merchantId field is a fixed value and is not read from the item.
            result.put("merchantId", 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Both value and data are stored as JSON strings rather than nested objects, giving a body
     * like {"value":"{\"autopayType\":0,...}","data":"{\"phone\":\"...\"}"}.
     */
    private fun buildAutopaymentRequestJson(item: MATSAutoPayment): JSONObject {
        val result = JSONObject()
        val value = buildAutopaymentJson(item)
        val data = JSONObject()
        try {
            data.put("phone", item.paymentNumber)
            result.put("value", value.toString())
            result.put("data", data.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result
    }

    private suspend fun getVelviren(): MATSVelviRen = withContext(Dispatchers.IO) {
        val url = AppPrefs.getString("KEY_URL_HOST") + "web-api/mats"
        val accessToken = AppPrefs.getAppId()
        val locale = AppPrefs.getSelectedLanguage()
        // Unlike the other three requests, no ctn parameter is appended to the base URI here.
        val subscriberCtn = AppConfig.instance.baseUri.toUriBuilder().toString()
        odpService.getVelviren(url, accessToken, locale, subscriberCtn)
    }

    private suspend fun removeAutopaymentRequest(value: Long): Error = withContext(Dispatchers.IO) {
        // The id goes in as a bare number, so id 42 produces {"value":42}.
        val json = "{\"value\":$value}"
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        val url = AppPrefs.getString("KEY_URL_HOST") + "web-api/mats"
        val accessToken = AppPrefs.getAppId()
        val locale = AppPrefs.getSelectedLanguage()
        val ctn = AppConfig.instance.baseUri.toUriBuilder()
            .appendParam("ctn", AppPrefs.getCtn())
            .toString()
        odpService.removeAutopayment(url, accessToken, locale, ctn, body)
    }

    /**
     * Uses the same body format as add, so the positive-id rule in buildAutopaymentJson decides
     * whether an id key is sent.
     */
    private suspend fun updateAutopaymentRequest(item: MATSAutoPayment): Error =
        withContext(Dispatchers.IO) {
            val json = buildAutopaymentRequestJson(item).toString()
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
            val url = AppPrefs.getString("KEY_URL_HOST") + "web-api/mats"
            val accessToken = AppPrefs.getAppId()
            val locale = AppPrefs.getSelectedLanguage()
            val ctn = AppConfig.instance.baseUri.toUriBuilder()
                .appendParam("ctn", AppPrefs.getCtn())
                .toString()
            odpService.updateAutopayment(url, accessToken, locale, ctn, body)
        }

    fun addAutopayment(autopayment: MATSAutoPayment) {
        viewModelScope.launch {
            showLoading()
            // The try/catch is used as an expression, and the finally block runs before the
            // resulting state is assigned. That means hideLoading is called just before observers
            // receive the result, on success and on failure alike.
            addResultLiveData.value = try {
                val error = addAutopaymentRequest(autopayment)
                ResourceState.Success(error to autopayment)
            } catch (e: Exception) {
                e.printStackTrace()
                ResourceState.Failure(Resource(e))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * These getters return the mutable LiveData itself, so callers can also set values on it.
     */
    fun getAddResultLiveData(): MutableLiveData<ResourceState<Pair<Error, MATSAutoPayment>>> =
        addResultLiveData

    fun getVelvirenLiveData(): MutableLiveData<ResourceState<Resource<MATSVelviRen>>> =
        velvirenLiveData

    fun getRemoveResultLiveData(): MutableLiveData<ResourceState<Resource<Pair<Error, MATSAutoPayment>>>> =
        removeResultLiveData

    fun getUpdateResultLiveData(): MutableLiveData<ResourceState<Pair<Error, MATSAutoPayment>>> =
        updateResultLiveData

    fun loadVelviren() {
        viewModelScope.launch {
            // Start and end are logged under the model class name, and the end call sits in
            // finally so it pairs with the start even on failure.
            logRequestStart(MATSVelviRen::class.java.name)
            velvirenLiveData.value = try {
                val result = getVelviren()
                ResourceState.Success(Resource(result))
            } catch (e: Exception) {
                e.printStackTrace()
                ResourceState.Failure(Resource(e))
            } finally {
                logRequestEnd(MATSVelviRen::class.java.name)
            }
        }
    }

    /**
     * Logs only when the server Error reports no error, and picks the event from autopayType. For
     * example, type 0 with paymentSumm 20 and threshold 5 logs the threshold event with amount 20
     * and thershold 5. Types other than -12, -11, -10 and 0 log nothing.
     */
    fun trackAddResult(value: Pair<Error, MATSAutoPayment>) {
        if (!value.first.hasError()) {
            when (value.second.autopayType) {
                -12 -> {
                    firebaseLogger.logEvent("rd5_AutoPayment_Credit")
                }
                -11 -> {
                    firebaseLogger.logEvent("rd5_VelviRen_Installment")
                }
                -10 -> {
                    firebaseLogger.logEvent("rd5_VelviRen_Prolangation")
                }
                0 -> {
                    firebaseLogger.logEventWithParams(
                        "rd5_VelviRen_Threshold",
                        bundleOf(
                            "amount" to value.second.paymentSumm,
                            "thershold" to value.second.autopaymentThreshold
                        )
                    )
                }
            }
        }
    }

    /**
     * Does not look at any server response, so the cancel event is logged whenever this is called,
     * whatever the removal outcome.
     */
    fun trackAutopaymentCancel(item: MATSAutoPayment) {
        when (item.autopayType) {
            -12 -> {
                firebaseLogger.logEvent("rd5_AutoPayment_Credit_Cancel")
            }
            -11 -> {
                firebaseLogger.logEvent("rd5_VelviRen_Installment_Cancel")
            }
            -10 -> {
                firebaseLogger.logEvent("rd5_VelviRen_Prolangation_Cancel")
            }
            0 -> {
                firebaseLogger.logEventWithParams(
                    "rd5_VelviRen_Threshold_Cancel",
                    bundleOf(
                        "amount" to item.paymentSumm,
                        "thershold" to item.autopaymentThreshold
                    )
                )
            }
        }
    }

    /**
     * Only threshold-type updates (autopayType 0) that succeeded are logged, and all other types
     * are ignored.
     */
    fun trackUpdateResult(value: Pair<Error, MATSAutoPayment>) {
        if (!value.first.hasError() && value.second.autopayType == 0) {
            firebaseLogger.logEventWithParams(
                "rd5_VelviRen_Threshold_Change",
                bundleOf(
                    "amount" to value.second.paymentSumm,
                    "thershold" to value.second.autopaymentThreshold
                )
            )
        }
    }

    fun removeAutopayment(item: MATSAutoPayment) {
        viewModelScope.launch {
            logRequestStart(Error::class.java.name)
            removeResultLiveData.value = try {
                // Only the item's id is sent, but the whole item is kept in the result pair for
                // observers.
                val error = removeAutopaymentRequest(item.id)
                ResourceState.Success(Resource(error to item))
            } catch (e: Exception) {
                e.printStackTrace()
                ResourceState.Failure(Resource(e))
            } finally {
                logRequestEnd(Error::class.java.name)
            }
        }
    }

    fun updateAutopayment(autopayment: MATSAutoPayment) {
        viewModelScope.launch {
            showLoading()
            updateResultLiveData.value = try {
                // The Success value pairs the returned Error with the autopayment passed in, not
                // with any item echoed back by the server.
                val error = updateAutopaymentRequest(autopayment)
                ResourceState.Success(error to autopayment)
            } catch (e: Exception) {
                e.printStackTrace()
                ResourceState.Failure(Resource(e))
            } finally {
                hideLoading()
            }
        }
    }
}
