/*
 * Closed set of card analytics events, holding only a parameterless card-removal event.
 */
package app.analytics.card

import com.evsario.analytics.model.AnalyticsEvent

sealed class CardEvent(name: String, params: Map<String, Any>? = null) :
    AnalyticsEvent(name, params) {

    object RemoveCard : CardEvent(name = "rd5_Card_Remove")
}
