/*
 * Defines the credit analytics events as a closed set of AnalyticsEvent subclasses, each fixing
 * its event name. The card-open and credit-get events also carry one string parameter. The
 * parameterless events are singletons, so they carry no per-call data.
 */
package app.analytics

import com.evsario.analytics.model.AnalyticsEvent

sealed class CreditEvent(
    eventName: String,
    params: Map<String, Any?>? = null
) : AnalyticsEvent(eventName, params) {

    /**
     * Событие открытия раздела ЗД
     */
    class CardOpenEvent(title: String) : CreditEvent(
        "rd5_Card_BeeCredit_Open",
        mapOf(
            "card_name" to title
        )
    )

    object CreditGetOkEvent : CreditEvent(
        "rd5_BeelineCredit_Get_OK"
    )

    /**
     * Событие неудачного подключения ЗД
     */
    object CreditGetErrorEvent : CreditEvent(
        "rd5_BeelineCredit_Get_ERR"
    )

    /**
     * Событие подключения ЗД
     */
    class CreditGetEvent(amount: String) : CreditEvent(
        "rd5_BeelineCredit_Get",
        mapOf(
            "amount" to amount
        )
    )

    companion object

}
