/*
 * Closed hierarchy of analytics events; its one subtype carries only a name, leaving parameters
 * null.
 */
package app.analytics2

import com.evsario.analytics.model.AnalyticsEvent

sealed class AnalyticsEventBase(
    eventName: String,
    eventParams: Map<String, Any>? = null
) : AnalyticsEvent(eventName, eventParams) {

    class NamedAnalyticsEvent(
        eventName: String
    ) : AnalyticsEventBase(eventName)
}
