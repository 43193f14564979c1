/*
 * Writes an AnalyticsTracker2 and an EventBroker directly into a CommandBlockLayout's fields
 * through two static methods, with no null checks. The private constructor keeps two javax.inject
 * providers.
 */
package com.evsario.command_group;

import com.evsario.analytics.AnalyticsTracker2;

import app.eventbus.EventBroker;

public final class CommandBlockLayout_MembersInjector {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider eventProvider;

    private CommandBlockLayout_MembersInjector(
            javax.inject.Provider analytics,
            javax.inject.Provider eventTracker) {
        analyticsProvider = analytics;
        eventProvider = eventTracker;
    }

    public static void injectAnalytics(CommandBlockLayout view, AnalyticsTracker2 analytics) {
        view.analytics = analytics;
    }

    /**
     * injectEventBus assigns the eventBroker field.
     */
    public static void injectEventBus(CommandBlockLayout view, EventBroker eventTracker) {
        view.eventBroker = eventTracker;
    }
}
