/*
 * Sends analytics along two paths. trackEvent merges user id, selected language and the encrypted
 * number (when non-empty) into an AnalyticsEvent's own params and hands the result to every
 * provider from a main-thread coroutine. The other interface methods each build one Adjust event
 * with a fixed token and event_name; for example, startSession sends the login token named
 * "Login". Each of these Adjust events adds the optional MSISDN, language_app and user_id, plus
 * any non-null extra arguments, and sends it straight away on the caller's thread. getMsisdn
 * supplies the number for both paths.
 */
package com.evsario.analytics

import app.prefs.Preferences
import app.account3.AccountStore
import app.log.AppLog

import tracking.AnalyticsProvider

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.evsario.analytics.model.AnalyticsEvent

import kotlinx.coroutines.launch

class AnalyticsTracker(
    private val providers: List<AnalyticsProvider>,
    private val prefs: Preferences,
    private val accountDataProvider: AccountStore,
) : AnalyticsTracker2 {
    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later events still run.
     * Main means provider calls happen on the main thread.
     */
    private val coroutineScope = kotlinx.coroutines.CoroutineScope(
        kotlinx.coroutines.Dispatchers.Main + kotlinx.coroutines.SupervisorJob()
    )

    private fun AnalyticsEvent.logToProviders() {
        val encryptedMsisdn = getMsisdn()
        // An empty number drops the CTN_crypto key entirely rather than sending an empty value.
        val msisdnParam = mapOf("CTN_crypto" to encryptedMsisdn).takeIf { encryptedMsisdn.isNotEmpty() }
            ?: emptyMap()
        // Map plus keeps the right-hand value on duplicate keys. An eventParams entry "language"
        // therefore replaces the preference value, and CTN_crypto overrides any same-named event
        // param.
        val finalParams: Map<String, Any?> = mapOf(
            "user_id" to prefs.getCurrentUserId(),
            "language" to prefs.getSelectedLanguage2(),
        ) + (eventParams ?: emptyMap()) + msisdnParam

        AppLog.tagAll("ANALYTICS").info("Logging event: ${eventName} with params: $finalParams")

        // Every provider gets the same map, in list order. An exception from one provider ends the
        // loop for this event only.
        providers.forEach { provider ->
            provider.trackEvent(
                eventName = eventName,
                params = finalParams
            )
        }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // Returns at once; prefs and the number are read when the coroutine runs, not at call
        // time.
        coroutineScope.launch {
            event.logToProviders()
        }
    }

    /**
     * Token strings passed to AdjustEvent. Each Adjust-sending method uses exactly one of them.
     */
    private val eventLoginAdjust = "ADJUST_TOKEN_LOGIN"
    private val eventKeyEventAdjust = "ADJUST_TOKEN_CHECKOUT"
    private val eventEndSessionAdjust = "ADJUST_TOKEN_OPEN_LOYALTY"
    private val eventUserPropertyAdjust = "ADJUST_TOKEN_VIEW_CATEGORY"
    private val eventErrorAdjust = "ADJUST_TOKEN_SELECT_PACKAGE"
    private val eventFlushAdjust = "ADJUST_TOKEN_ACTIVATE_CREDIT"
    private val eventTimingAdjust = "ADJUST_TOKEN_INITIATE_TOPUP"

    override fun startSession() {
        val adjustEvent = AdjustEvent(eventLoginAdjust)
        adjustEvent.addCallbackParameter("event_name", "Login")
        // Same rule in every method below: the MSISDN parameter is added only for a non-empty
        // number.
        getMsisdn().takeIf { it.isNotEmpty() }?.let {
            adjustEvent.addCallbackParameter("MSISDN", it)
        }
        adjustEvent.addCallbackParameter("language_app", prefs.getSelectedLanguage2())
        adjustEvent.addCallbackParameter("user_id", prefs.getCurrentUserId())
        Adjust.trackEvent(adjustEvent)
    }

    override fun trackScreen(
        productId: String?,
        paymentMethod: String?,
        promocode: String?,
        price: String?,
        cardId: String?
    ) {
        val adjustEvent = AdjustEvent(eventKeyEventAdjust)
        adjustEvent.addCallbackParameter("event_name", "Checkout")
        getMsisdn().takeIf { it.isNotEmpty() }?.let {
            adjustEvent.addCallbackParameter("MSISDN", it)
        }
        // Null arguments are skipped, so the event carries only the parameters that were supplied.
        productId?.let { adjustEvent.addCallbackParameter("product_id", it) }
        paymentMethod?.let { adjustEvent.addCallbackParameter("payment_method", it) }
        promocode?.let { adjustEvent.addCallbackParameter("promocode", it) }
        price?.let { adjustEvent.addCallbackParameter("price", it) }
        cardId?.let { adjustEvent.addCallbackParameter("card_id", it) }
        adjustEvent.addCallbackParameter("language_app", prefs.getSelectedLanguage2())
        adjustEvent.addCallbackParameter("user_id", prefs.getCurrentUserId())
        Adjust.trackEvent(adjustEvent)
    }

    override fun endSession() {
        val adjustEvent = AdjustEvent(eventEndSessionAdjust)
        adjustEvent.addCallbackParameter("event_name", "Open Loyalty")
        getMsisdn().takeIf { it.isNotEmpty() }?.let {
            adjustEvent.addCallbackParameter("MSISDN", it)
        }
        adjustEvent.addCallbackParameter("language_app", prefs.getSelectedLanguage2())
        adjustEvent.addCallbackParameter("user_id", prefs.getCurrentUserId())
        Adjust.trackEvent(adjustEvent)
    }

    override fun setUserProperty(
        productId: String?,
        groupId: String?
    ) {
        val adjustEvent = AdjustEvent(eventUserPropertyAdjust)
        adjustEvent.addCallbackParameter("event_name", "View Category")
        getMsisdn().takeIf { it.isNotEmpty() }?.let {
            adjustEvent.addCallbackParameter("MSISDN", it)
        }
        // productId is sent under the key category_id, not product_id.
        productId?.let { adjustEvent.addCallbackParameter("category_id", it) }
        groupId?.let { adjustEvent.addCallbackParameter("group_id", it) }
        adjustEvent.addCallbackParameter("language_app", prefs.getSelectedLanguage2())
        adjustEvent.addCallbackParameter("user_id", prefs.getCurrentUserId())
        Adjust.trackEvent(adjustEvent)
    }

    override fun trackError(productId: String?, price: String?, cardId: String?) {
        val adjustEvent = AdjustEvent(eventErrorAdjust)
        adjustEvent.addCallbackParameter("event_name", "Select Package")
        getMsisdn().takeIf { it.isNotEmpty() }?.let {
            adjustEvent.addCallbackParameter("MSISDN", it)
        }
        productId?.let { adjustEvent.addCallbackParameter("product_id", it) }
        price?.let { adjustEvent.addCallbackParameter("price", it) }
        cardId?.let { adjustEvent.addCallbackParameter("card_id", it) }
        adjustEvent.addCallbackParameter("language_app", prefs.getSelectedLanguage2())
        adjustEvent.addCallbackParameter("user_id", prefs.getCurrentUserId())
        Adjust.trackEvent(adjustEvent)
    }

    override fun flush() {
        val adjustEvent = AdjustEvent(eventFlushAdjust)
        adjustEvent.addCallbackParameter("event_name", "Activate Credit")
        getMsisdn().takeIf { it.isNotEmpty() }?.let {
            adjustEvent.addCallbackParameter("MSISDN", it)
        }
        adjustEvent.addCallbackParameter("language_app", prefs.getSelectedLanguage2())
        adjustEvent.addCallbackParameter("user_id", prefs.getCurrentUserId())
        Adjust.trackEvent(adjustEvent)
    }

    override fun trackTiming(amount: Float, paymentMethod: String) {
        val adjustEvent = AdjustEvent(eventTimingAdjust)
        adjustEvent.addCallbackParameter("event_name", "Initiate TopUp")
        // Float.toString formats the amount: 10.5f gives "10.5" and 100f gives "100.0".
        adjustEvent.addCallbackParameter("amount", amount.toString())
        adjustEvent.addCallbackParameter("payment_method", paymentMethod)
        getMsisdn().takeIf { it.isNotEmpty() }?.let {
            adjustEvent.addCallbackParameter("MSISDN", it)
        }
        adjustEvent.addCallbackParameter("language_app", prefs.getSelectedLanguage2())
        adjustEvent.addCallbackParameter("user_id", prefs.getCurrentUserId())
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Prefers the stored account's value and falls back to prefs only when the account or its
     * field is null. An empty string from the account is returned as is, and every caller then
     * omits the number.
     */
    fun getMsisdn() = accountDataProvider.getAccount()
        ?.medalliaCryptedNumber ?: prefs.getMedalliaCryptedNumber()
}
