package tracking

import com.evsario.analytics.model.AnalyticsEvent

/** Analytics of the bank cards screen. */
sealed class CardsEvent(name: String) : AnalyticsEvent(name) {

    object AddCardClick : CardsEvent("bank_cards_add")

    object ErrorShown : CardsEvent("bank_cards_error")
}
