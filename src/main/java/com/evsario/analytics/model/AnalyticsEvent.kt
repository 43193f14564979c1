package com.evsario.analytics.model

/**
 * Null eventParams means the event is sent by its name alone.
 */
open class AnalyticsEvent(
    val eventName: String,
    val eventParams: Map<String, Any?>? = null,
)
