/*
 * Static setter that assigns an analytics tracker to LoyaltyCardsFragment.analytics. The provider
 * is kept only by the private constructor, so callers use the static method.
 */
package com.evsario.loyalty_program.cards;

import com.evsario.analytics.AnalyticsTracker2;

public final class LoyaltyCardsFragment_MembersInjector {
    private final javax.inject.Provider provider;

    private LoyaltyCardsFragment_MembersInjector(final javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static void injectAnalytics(com.evsario.loyalty_program.cards.LoyaltyCardsFragment instance,
            AnalyticsTracker2 analytics) {
        instance.analytics = analytics;
    }
}
