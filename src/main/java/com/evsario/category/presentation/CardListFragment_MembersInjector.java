/*
 * Static helpers that set analytics, an event broker, a content URI provider and preferences
 * directly on a CardListFragment's fields.
 */
package com.evsario.category.presentation;



import com.evsario.analytics.AnalyticsTracker2;

import app.eventbus.EventBroker;
import app.navigation2.ContentUriProvider;
import app.prefs.Preferences;

/**
 * Holds the four providers given to the private constructor; the four inject methods are static
 * and need no instance.
 */
public final class CardListFragment_MembersInjector {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider dependencyProvider;
    private final javax.inject.Provider navigatorProvider;
    private final javax.inject.Provider presenterProvider;

    /**
     * Argument order is analytics, presenter, navigator, dependency, unlike the field order;
     * callers must follow it.
     */
    private CardListFragment_MembersInjector(javax.inject.Provider analyticsProvider, javax.inject.Provider presenterProvider, javax.inject.Provider navigatorProvider, javax.inject.Provider dependencyProvider) {
        // Each argument goes to the field with the same name, so the differing argument order does
        // not change which provider ends up where.
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
        this.navigatorProvider = navigatorProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Stores the dependency as given, null included.
     */
    public static void injectAnalytics(CardListFragment fragment, AnalyticsTracker2 dependency) {
        fragment.analytics = dependency;
    }

    /**
     * Writes the field eventBroker, although the method is named injectEventBus.
     */
    public static void injectEventBus(CardListFragment fragment, EventBroker dependency) {
        fragment.eventBroker = dependency;
    }

    /**
     * Sets deeplinks, not a field named after the method.
     */
    public static void injectScreenNavigator(CardListFragment fragment, ContentUriProvider dependency) {
        fragment.deeplinks = dependency;
    }

    /**
     * Sets prefs directly, so it must stay package-visible.
     */
    public static void injectPreferences(CardListFragment fragment, Preferences dependency) {
        fragment.prefs = dependency;
    }
}
