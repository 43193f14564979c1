/*
 * Static setters that write already-resolved dependencies straight into CreditFragment's fields,
 * so a generated component can fill a fragment after it is created. Each method does a single
 * plain field assignment, with no null check and no return value.
 */
package com.evsario.credit;


import app.prefs.Preferences;

import com.evsario.analytics.AnalyticsTracker2;

/**
 * Field injector for {@link CreditFragment}.
 */
public final class CreditFragment_MembersInjector {

    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider cipherProvider;

    private CreditFragment_MembersInjector(javax.inject.Provider analyticsProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider cipherProvider) {
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.cipherProvider = cipherProvider;
    }

    /**
     * The fields are assigned directly, so they must be visible from this package; calling a
     * setter again, or passing null, simply overwrites the earlier value.
     */
    public static void injectAnalytics(CreditFragment instance, AnalyticsTracker2 value) {
        instance.analytics = value;
    }

    public static void injectMediaLoader(CreditFragment instance, cards.CardListLayoutBuilder value) {
        instance.cardListLayoutBuilder = value;
    }

    public static void injectPreferences(CreditFragment instance, Preferences value) {
        instance.prefs = value;
    }
}
