package com.evsario.analytics.model

/**
 * Null eventParams means the event is sent by its name alone.
 */
open class AnalyticsEvent(
    val eventName: String,
    val eventParams: Map<String, Any?>? = null,
) {
    /** A tap on the promo banner treenode (item -300). */
    class PromoBanner(title: String) : AnalyticsEvent("rd5_PromoBanner", mapOf("title" to title))

    /** A treenode opened in the category list. */
    class TreenodeSelected(idOfFkItem: Long, path: String) :
        AnalyticsEvent("rd5_Treenode_$idOfFkItem", mapOf("path" to path))
}
