/*
 * Builds the activation analytics event, embedding the offer id inside the event name.
 */
package com.evsario.special_offers.domain

import com.evsario.analytics.model.AnalyticsEvent

object SpecialOfferAnalytics {
    fun activationEvent(offerId: String): AnalyticsEvent {
        return AnalyticsEvent("rd5_SpecOfferBLS_${offerId}_Activate")
    }
}
