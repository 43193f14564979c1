/*
 * Analytics events handed to AnalyticsEvent: CustomEvent passes any name and params through, and
 * BalanceClickEvent embeds the balance name in its event name and sends the group name as its one
 * param.
 */
package app.analytics.events2

import com.evsario.analytics.model.AnalyticsEvent

sealed class MyBeeEvent(eventName: String, params: Map<String, Any?>? = null) :
    AnalyticsEvent(eventName, params) {

    class CustomEvent(
        eventName: String,
        params: Map<String, Any?>? = null
    ) : MyBeeEvent(eventName, params)

    class BalanceClickEvent(
        balanceName: Any?,
        balanceGroupName: String?
    ) : MyBeeEvent(
        eventName = "rd5_MyBee_Balance_${balanceName}_click",
        params = mapOf("balanceGroup_name" to balanceGroupName)
    )
}
