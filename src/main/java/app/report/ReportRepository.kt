package app.report

import com.evsario.data.model.BalanceReport
import com.evsario.data.ussdmenu.Error

/**
 * The call report: the online report for a period, or a report of the given type ordered by email.
 */
interface ReportRepository {

    suspend fun loadReport(startPeriod: String, endPeriod: String): BalanceReport

    suspend fun orderReport(startPeriod: String, endPeriod: String, reportType: String, email: String): Error
}
