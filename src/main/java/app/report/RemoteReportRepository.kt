/*
 * Fetches balance reports from ODPService using the credentials and region held in Preferences.
 * loadReport requests an online report for a period. orderReport requests an offline report of a
 * given type for an email address and returns the service's Error result. Both read prefs on each
 * call, so they use whatever account is current at that moment.
 */
package app.report

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.model.BalanceReport
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService

class RemoteReportRepository(
    private val odpService: ODPService,
    private val prefs: Preferences
) : ReportRepository {

    override suspend fun loadReport(startPeriod: String, endPeriod: String): BalanceReport {
        val query = QueryBuilder.Factory.create()
            .withCtn(prefs.currentCtn)
            .withPassword(prefs.password2)
            .withRegion(prefs.selectedRegionCode2)
            .withLogin(prefs.login2)
            .put("startP", startPeriod)
            .put("endP", endPeriod)
        // The app id and language are sent as separate arguments, not inside the query.
        return odpService.getOnlineReport(
                prefs.appId2,
            prefs.selectedLanguage2,
            query
        )
    }

    override suspend fun orderReport(
        startPeriod: String,
        endPeriod: String,
        reportType: String,
        email: String
    ): Error {
        val query = QueryBuilder.Factory.create()
            .put("reportType", reportType)
            .put("startP", startPeriod)
            .put("endP", endPeriod)
            .withRegion(prefs.selectedRegionCode2)
            .withLogin(prefs.login2)
            .withCtn(prefs.currentCtn)
            .withPassword(prefs.password2)
            .put("email", email)
        return odpService.getOfflineReport(
            prefs.appId2,
            prefs.selectedLanguage2,
            query
        )
    }

}
