package com.evsario.cards;


import com.evsario.analytics.AnalyticsTracker2;

import app.eventbus.EventBroker;
import app.navigation2.IntentFactory;

/**
 * Each static method sets one fragment field, and the names differ: injectNavigator sets
 * eventBroker, injectPresenter sets intentBuilder.
 */
public final class BankCardsMembersInjector {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider navigatorProvider;
    private final javax.inject.Provider presenterProvider;

    private BankCardsMembersInjector(javax.inject.Provider analyticsProvider, javax.inject.Provider navigatorProvider, javax.inject.Provider presenterProvider) {
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
        this.presenterProvider = presenterProvider;
    }

    public static void injectAnalytics(BankCardsFragment fragment, AnalyticsTracker2 dependency) {
        fragment.analytics = dependency;
    }

    public static void injectNavigator(BankCardsFragment fragment, EventBroker dependency) {
        fragment.eventBroker = dependency;
    }

    public static void injectPresenter(BankCardsFragment fragment, IntentFactory dependency) {
        fragment.intentBuilder = dependency;
    }
}
