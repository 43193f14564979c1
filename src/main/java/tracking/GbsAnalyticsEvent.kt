package tracking

import com.evsario.analytics.model.AnalyticsEvent

/** Analytics of the step-count result screen. */
sealed class GbsAnalyticsEvent(name: String) : AnalyticsEvent(name) {

    object StepsRefresh : GbsAnalyticsEvent("gbs_steps_refresh")
}
