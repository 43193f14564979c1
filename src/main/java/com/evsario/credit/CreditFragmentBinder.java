package com.evsario.credit;

import di.DependencyProvider;

import app.prefs.Preferences;

import com.evsario.analytics.AnalyticsTracker2;

/**
 * Field injector for {@link CreditFragment}.
 */
public final class CreditFragmentBinder {

    private final DependencyProvider analyticsProvider;
    private final DependencyProvider preferencesProvider;
    private final DependencyProvider cipherProvider;

    /**
     * Stored providers are never read here; injection goes through the static setters instead.
     */
    private CreditFragmentBinder(DependencyProvider analyticsProvider, DependencyProvider preferencesProvider, DependencyProvider cipherProvider) {
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.cipherProvider = cipherProvider;
    }

    public static void setAnalytics(CreditFragment instance, AnalyticsTracker2 value) {
        instance.analytics = value;
    }

    /**
     * Assigns the fragment's cardListLayoutBuilder field.
     */
    public static void setPreferences(CreditFragment instance, v3.CardListLayoutBuilder value) {
        instance.cardListLayoutBuilder = value;
    }

    /**
     * Assigns the fragment's prefs field.
     */
    public static void setCipher(CreditFragment instance, Preferences value) {
        instance.prefs = value;
    }
}
