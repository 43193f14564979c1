/*
 * Static helpers that write analytics, an event broker and an intent factory straight into a
 * BankCardsFragment's fields.
 */
package com.evsario.cards;


import com.evsario.analytics.AnalyticsTracker2;

import app.eventbus.EventBroker;
import app.navigation2.IntentFactory;

/**
 * Each static method sets one fragment field, and the names differ: injectEventBus sets
 * eventBroker, injectDeepLinkHandler sets intentBuilder.
 */
public final class BankCardsFragment_MembersInjector {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider navigatorProvider;
    private final javax.inject.Provider presenterProvider;

    /**
     * Private, so instances can only be created within this class; the three providers are stored
     * as given.
     */
    private BankCardsFragment_MembersInjector(javax.inject.Provider analyticsProvider, javax.inject.Provider navigatorProvider, javax.inject.Provider presenterProvider) {
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * No null check is made: a null dependency is stored in the field as is.
     */
    public static void injectAnalytics(BankCardsFragment fragment, AnalyticsTracker2 dependency) {
        fragment.analytics = dependency;
    }

    public static void injectEventBus(BankCardsFragment fragment, EventBroker dependency) {
        fragment.eventBroker = dependency;
    }

    public static void injectDeepLinkHandler(BankCardsFragment fragment, IntentFactory dependency) {
        fragment.intentBuilder = dependency;
    }
}
