/*
 * Defines the balance transfer analytics events: confirming reports the amount as its only
 * parameter, and cancelling reports no parameters.
 */
package app.analytics3

import com.evsario.analytics.model.AnalyticsEvent

sealed class BalanceTransferEvent(name: String, params: Map<String, Any>? = null) : AnalyticsEvent(name, params) {

    data class Confirm(private val amount: Double) : BalanceTransferEvent("rd5_BalanceTransfer_Confirm", mapOf("amount" to amount))

    data object Cancel : BalanceTransferEvent("rd5_BalanceTransfer_Cancel")
}
