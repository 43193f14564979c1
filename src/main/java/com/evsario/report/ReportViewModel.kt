/*
 * Runs two repository requests, a report order and a balance fetch, inside viewModelScope and
 * exposes each outcome through its own LiveData as an EventResult. Each load calls showLoading,
 * performs the repository call on Dispatchers.IO, and then posts either Success with the returned
 * value or Failure wrapping the exception. hideLoading runs on both paths. The two track methods
 * only forward fixed ReportEvent values to the analytics tracker.
 */
package com.evsario.report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.report.ReportRepository
import com.evsario.analytics.AnalyticsTracker2
import events.ReportEvent
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.BalanceReport
import com.evsario.data.ussdmenu.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for Report screen
 * Handles report and balance loading logic
 */
class ReportViewModel(
    private val repository: ReportRepository,
    private val analytics: AnalyticsTracker2
) : BaseViewModel() {

    val balanceResult: MutableLiveData<EventResult<BalanceReport>> = MutableLiveData()
    /**
     * On success this holds the Error value returned by orderReport, not a report body.
     */
    val reportResult: MutableLiveData<EventResult<Error>> = MutableLiveData()

    /**
     * Load report within date range by type
     */
    fun loadReport(startDate: String, endDate: String, reportType: String, email: String) {
        viewModelScope.launch {
            showLoading()
            // The value of try or catch is assigned, while the finally block's result is
            // discarded, so hiding the loader never changes what observers receive.
            reportResult.value = try {
                EventResult.Success(fetchReport(startDate, endDate, reportType, email))
            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Load balance report within date range
     */
    fun loadBalance(startDate: String, endDate: String) {
        viewModelScope.launch {
            showLoading()
            balanceResult.value = try {
                EventResult.Success(fetchBalance(startDate, endDate))
            } catch (ex: Exception) {
                ex.printStackTrace()
                EventResult.Failure(OnceValue(ex))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * withContext keeps the blocking repository call off the main dispatcher and resumes in
     * viewModelScope, so the LiveData assignment in the caller stays on the main thread.
     */
    private suspend fun fetchReport(startDate: String, endDate: String, reportType: String, email: String): Error = withContext(Dispatchers.IO) {
        repository.orderReport(startDate, endDate, reportType, email)
    }

    private suspend fun fetchBalance(startDate: String, endDate: String): BalanceReport = withContext(Dispatchers.IO) {
        // The balance comes from the repository's loadReport, not from orderReport.
        repository.loadReport(startDate, endDate)
    }

    /**
     * Track report view analytics event
     */
    fun trackReportView() {
        analytics.trackEvent(ReportEvent.ReportView)
    }

    /**
     * Track balance view analytics event
     */
    fun trackBalanceView() {
        analytics.trackEvent(ReportEvent.BalanceView)
    }

}
