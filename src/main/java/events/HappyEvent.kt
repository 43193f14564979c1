package events

import com.evsario.analytics.model.AnalyticsEvent

/**
 * Analytics of the partner page: the page opened with its token, or failed to.
 */
sealed class HappyEvent(name: String, params: Map<String, Any?>) : AnalyticsEvent(name, params) {

    class HappyLoadedEvent(url: String, version: String, txid: String) :
        HappyEvent("happy_loaded", mapOf("url" to url, "version" to version, "txid" to txid))

    class HappyErrorEvent(message: String) : HappyEvent("happy_error", mapOf("message" to message))
}
