/*
 * Defines the fixed analytics events for loyalty cards, each a singleton carrying its own event
 * name string.
 */
package app.analytics.loyalty

import com.evsario.analytics.model.AnalyticsEvent

sealed class LoyaltyCardEvent(eventName:String):AnalyticsEvent(eventName) {
  object ViewLoyaltyCardsEvent: LoyaltyCardEvent("view_loyalty_cards")
  object AddLoyaltyCardEvent: LoyaltyCardEvent("add_loyalty_card")
  object SubmitLoyaltyCardEvent: LoyaltyCardEvent("submit_loyalty_card")
}
