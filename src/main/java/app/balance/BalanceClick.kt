package app.balance

import app.analytics.events.AppEvent

/**
 * Names a balance-click event by id and sends title as balanceGroup_name.
 */
data class BalanceClick(
    private val id: Int?,
    private val title: String?
) : AppEvent.NamedEvent(
    "rd5_Main_Balance_${id}_click",
    mapOf(
        "balanceGroup_name" to title
    )
) {

}
