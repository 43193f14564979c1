/*
 * Wraps caller-supplied event names as analytics events; only AmountEvent attaches a parameter,
 * its amount under "amount", while SimpleEvent and BasicEvent send none.
 */
package app.analytics.events4

import com.evsario.analytics.model.AnalyticsEvent

sealed class AppEvent(eventName: String, parameters: Map<String, Any>? = null)
    : AnalyticsEvent(eventName, parameters) {

    class SimpleEvent(eventName: String): AppEvent(eventName)

    class BasicEvent(eventName: String): AppEvent(eventName)

    class AmountEvent(eventName: String, amount: Double)
        : AppEvent(eventName, mapOf("amount" to amount))
}
