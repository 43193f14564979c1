/*
 * Defines the analytics events the app sends, each an event name with an optional parameter map
 * passed up to AnalyticsEvent. Card-open event names include the card id, and service clicks
 * report a missing price as 0.0.
 */
package app.analytics.events

import com.evsario.analytics.model.AnalyticsEvent
import com.evsario.data.db.tables.Treenodes

sealed class AppEvent(
    event: String,
    sequence: Map<String, Any?>? = null
) : AnalyticsEvent(event, sequence) {

    open class NamedEvent(
        eventName: String,
        sequence: Map<String, Any?>? = null
    ) : AppEvent(eventName, sequence)

    class CardNameEvent(eventName: String, cardName: String) : NamedEvent(
        eventName,
        mapOf("card_name" to cardName)
    )

    class CardOpenEvent : NamedEvent {
        constructor(cardId: Long, title: String) : super("rd5_CardOpen_$cardId", mapOf("card_name" to title))
        /**
         * Uses the node's fkItemId as the card id and an empty title when the title is null.
         */
        constructor(treenodes: Treenodes)
                : this(treenodes.fkItemId, treenodes.title.orEmpty())
    }

    class ServiceClickEvent(cardId: Long, price: Double?, serviceId: String) : NamedEvent(
        "rd5_SCSTC_click",
        mapOf("card_id" to cardId, "price" to (price ?: 0.0), "service_id" to serviceId)
    )
}
