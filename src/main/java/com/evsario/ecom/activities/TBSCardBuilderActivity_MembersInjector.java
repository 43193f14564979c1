/*
 * Static setters copy a dependency into one field of a TBSCardBuilderActivity each: analytics,
 * crypto, event broker and preferences. Each setter writes its field directly with no check, so a
 * null argument is stored as given. The setters touch separate fields and need no fixed order.
 */
package com.evsario.ecom.activities;

import app.crypto.Crypto;
import app.eventbus.EventBroker;
import app.prefs.Preferences;

import com.evsario.analytics.AnalyticsTracker2;

/**
 * Each static method sets one field on the activity directly: analytics, crypto, event broker or
 * preferences. Those fields must be visible within this package.
 */
public final class TBSCardBuilderActivity_MembersInjector {

    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;
    private final javax.inject.Provider fourthProvider;

    /**
     * Private, so instances can only be made inside this class.
     */
    private TBSCardBuilderActivity_MembersInjector(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static void injectAnalytics(TBSCardBuilderActivity instance, AnalyticsTracker2 analytics) {
        instance.analytics = analytics;
    }

    /**
     * Despite the method name, it sets the activity's crypto field.
     */
    public static void injectRequestBuilder(TBSCardBuilderActivity instance, Crypto crypto) {
        instance.crypto = crypto;
    }

    public static void injectEventBus(TBSCardBuilderActivity instance, EventBroker eventBroker) {
        instance.eventBroker = eventBroker;
    }

    public static void injectPreferences(TBSCardBuilderActivity instance, Preferences prefs) {
        instance.prefs = prefs;
    }

}
