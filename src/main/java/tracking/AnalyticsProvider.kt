package tracking

/**
 * One analytics backend that AnalyticsTracker hands every event to.
 */
interface AnalyticsProvider {
    fun trackEvent(eventName: String, params: Map<String, Any?>)
}
