package com.evsario.category.presentation;

import I6.d_2;

import com.evsario.analytics.AnalyticsTracker2;

import app.eventbus.EventBroker;
import app.navigation2.ContentUriProvider;
import app.prefs.Preferences;

public final class CardListMembersInjector {
    private final d_2 analyticsProvider;
    private final d_2 dependencyProvider;
    private final d_2 navigatorProvider;
    private final d_2 presenterProvider;

    /**
     * Argument order is analytics, presenter, navigator, dependency, unlike the field order;
     * callers must follow it.
     */
    private CardListMembersInjector(d_2 analyticsProvider, d_2 presenterProvider, d_2 navigatorProvider, d_2 dependencyProvider) {
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
        this.navigatorProvider = navigatorProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static void injectAnalytics(CardListFragment fragment, AnalyticsTracker2 dependency) {
        fragment.analytics = dependency;
    }

    public static void injectNavigator(CardListFragment fragment, EventBroker dependency) {
        fragment.eventBroker = dependency;
    }

    /**
     * Sets deeplinks, not a field named after the method.
     */
    public static void injectPresenter(CardListFragment fragment, ContentUriProvider dependency) {
        fragment.deeplinks = dependency;
    }

    /**
     * Sets prefs directly, so it must stay package-visible.
     */
    public static void injectDependency(CardListFragment fragment, Preferences dependency) {
        fragment.prefs = dependency;
    }
}
