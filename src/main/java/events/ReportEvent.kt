package events

import com.evsario.analytics.model.AnalyticsEvent

/** Analytics of the call report: the report or the balance view was shown. */
sealed class ReportEvent(name: String) : AnalyticsEvent(name) {

    object ReportView : ReportEvent("report_view")

    object BalanceView : ReportEvent("balance_view")
}
