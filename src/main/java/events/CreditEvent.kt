package events

import com.evsario.analytics.model.AnalyticsEvent

/**
 * Analytics of the credit screen: opened, activation asked, and its outcome.
 */
sealed class CreditEvent(name: String, params: Map<String, Any?>? = null) : AnalyticsEvent(name, params) {

    class CardOpenEvent(title: String) : CreditEvent("credit_open", mapOf("title" to title))

    class CreditGetEvent(limit: String) : CreditEvent("credit_get", mapOf("limit" to limit))

    object CreditGetOkEvent : CreditEvent("credit_get_ok")

    object CreditGetErrorEvent : CreditEvent("credit_get_error")
}
