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

    private final I6.d_2 firstProvider;
    private final I6.d_2 secondProvider;
    private final I6.d_2 thirdProvider;
    private final I6.d_2 fourthProvider;

    private TBSCardBuilderActivity_MembersInjector(I6.d_2 firstProvider, I6.d_2 secondProvider, I6.d_2 thirdProvider, I6.d_2 fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static void injectAnalytics(TBSCardBuilderActivity instance, AnalyticsTracker2 analytics) {
        instance.analytics = analytics;
    }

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
