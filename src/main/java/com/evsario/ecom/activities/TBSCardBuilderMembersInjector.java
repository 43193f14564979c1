package com.evsario.ecom.activities;

import app.crypto.Crypto;
import app.eventbus.EventBroker;
import app.prefs.Preferences;

import com.evsario.analytics.AnalyticsTracker2;

/**
 * Each static method sets one field on the activity directly: analytics, crypto, event broker or
 * preferences. Those fields must be visible within this package.
 */
public final class TBSCardBuilderMembersInjector {

    private final I6.d_2 firstProvider;
    private final I6.d_2 secondProvider;
    private final I6.d_2 thirdProvider;
    private final I6.d_2 fourthProvider;

    private TBSCardBuilderMembersInjector(I6.d_2 firstProvider, I6.d_2 secondProvider, I6.d_2 thirdProvider, I6.d_2 fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static void injectAnalytics(TBSCardBuilderActivity instance, AnalyticsTracker2 analytics) {
        instance.analytics = analytics;
    }

    public static void injectCrypto(TBSCardBuilderActivity instance, Crypto crypto) {
        instance.crypto = crypto;
    }

    public static void injectEventBroker(TBSCardBuilderActivity instance, EventBroker eventBroker) {
        instance.eventBroker = eventBroker;
    }

    public static void injectPrefs(TBSCardBuilderActivity instance, Preferences prefs) {
        instance.prefs = prefs;
    }

}
