/*
 * Closed set of refresh analytics events, holding one parameterless event named refresh_step.
 */
package app.analytics.refresh

import com.evsario.analytics.model.AnalyticsEvent

sealed class RefreshStepEvent(name: String, params: Map<String, Any>? = null) :
    AnalyticsEvent(name, params) {

    object RefreshStep : RefreshStepEvent("refresh_step")
}
