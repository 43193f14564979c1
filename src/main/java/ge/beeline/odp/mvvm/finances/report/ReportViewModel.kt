/*
 * Fetches a balance report or requests an emailed offline report through ODPService and publishes
 * each outcome to its own LiveData as a Resource. Each public load call starts a coroutine in
 * viewModelScope, shows loading, runs the request on the IO dispatcher, and wraps the result or
 * any thrown exception before hiding loading. Both requests read the account and credential values
 * from AppPrefs at call time. The track methods only send fixed analytics events.
 */
package ge.beeline.odp.mvvm.finances.report

import analytics.FirebaseLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.evsario.data.model.BalanceReport
import com.evsario.net.ODPService
import ge.beeline.odp.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import params.RequestParams
import prefs.AppPrefs
import resource.Resource
import resource.ResourceException

class ReportViewModel(
    private val odpService: ODPService
): BaseViewModel() {

    /**
     * Not set by a constructor; the injection in init fills it, so the track methods work as soon
     * as construction finishes.
     */
    lateinit var firebaseLogger: FirebaseLogger

    init {
        App.appComponent().inject(this)
    }

    val reportResult = MutableLiveData<Resource<BalanceReport>>()
    val offlineReportResult = MutableLiveData<Resource<com.evsario.data.ussdmenu.Error>>()

    fun loadOfflineReport(startDate: String, endDate: String, reportType:String, email: String) {
        viewModelScope.launch {
            showLoading()

            // The finally block runs after the Success or Error value is built but before it is
            // assigned, so hideLoading happens before observers get the result.
            offlineReportResult.value = try {
                Resource.Success(getOfflineReport(startDate, endDate, reportType, email))
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Error(ResourceException(e))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Each call launches an independent coroutine, so with overlapping calls the request that
     * finishes last sets reportResult, whatever the call order.
     */
    fun loadReport(startDate: String, endDate: String) {
        viewModelScope.launch {
            showLoading()

            reportResult.value = try {
                Resource.Success(getReport(startDate, endDate))
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Error(ResourceException(e))
            } finally {
                hideLoading()
            }
        }
    }

    fun trackOfflineDetailization() {
        firebaseLogger.logEvent("rd5_DetalizationOffline")
    }

    fun trackOnlineDetailization() {
        firebaseLogger.logEvent("rd5_DetalizationOnline")
    }

    /**
     * withContext moves the blocking service call to IO and hands its return value back to the
     * launching coroutine, which sets the LiveData on the main thread.
     */
    private suspend fun getOfflineReport(
        startDate: String,
        endDate: String,
        reportType:String,
        email: String
    ) = withContext(Dispatchers.IO) {
        // All query values go into a single string built by RequestParams.toString and passed as
        // the third argument.
        odpService.requestOfflineReport(
            AppPrefs.getAppId(),
            AppPrefs.getSelectedLanguage(),
            RequestParams.create()
                .add("reportType", reportType)
                .add("startP", startDate)
                .add("endP", endDate)
                .add("reg", AppPrefs.getReg())
                .add("ctn", AppPrefs.getCtn())
                .add("u", AppPrefs.getUsername())
                .add("p", AppPrefs.getPassword())
                .add("email", email)
                .toString()
        )
    }

    private suspend fun getReport(startDate: String, endDate: String) = withContext(Dispatchers.IO) {
        odpService.getBalanceReport(
            AppPrefs.getAppId(),
            AppPrefs.getSelectedLanguage(),
            RequestParams.create()
                .add("u", AppPrefs.getUsername())
                .add("p", AppPrefs.getPassword())
                .add("reg", AppPrefs.getReg())
                .add("ctn", AppPrefs.getCtn())
                .add("startP", startDate)
                .add("endP", endDate)
                .toString()
        )
    }
}
