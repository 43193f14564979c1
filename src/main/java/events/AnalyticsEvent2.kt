package events

import com.evsario.analytics.model.AnalyticsEvent

/** Analytics of the call report: the report or the balance view was shown. */
sealed class AnalyticsEvent2(name: String) : AnalyticsEvent(name) {

    object ReportView : AnalyticsEvent2("report_view")

    object BalanceView : AnalyticsEvent2("balance_view")
}
