/*
 * Injects TopUpFragment's dependencies by direct field assignment, with seven static setters that
 * each write one field of the given fragment and replace any earlier value. They share no state,
 * so the order of calls doesn't matter and a repeated call keeps only the last value. The private
 * constructor stores seven javax.inject.Provider values under its parameter names.
 */
package com.evsario.topup;

import com.evsario.analytics.AnalyticsTracker2;

import app.codes.CodeFilter;
import app.crypto.Crypto;
import app.eventbus.EventBroker;
import app.navigation2.IntentFactory;
import app.prefs.Preferences;
import app.view.SettingsView;

/**
 * Static setters write straight into TopUpFragment fields, so those fields must stay visible
 * within this package.
 */
public final class TopUpFragment_MembersInjector {

    /**
     * Final, so each provider is fixed when the injector is built.
     */
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider loggerProvider;
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider configProvider;

    private TopUpFragment_MembersInjector(javax.inject.Provider analyticsProvider,
                               javax.inject.Provider sessionProvider,
                               javax.inject.Provider clientProvider,
                               javax.inject.Provider routerProvider,
                               javax.inject.Provider loggerProvider,
                               javax.inject.Provider preferencesProvider,
                               javax.inject.Provider configProvider) {

        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
        this.routerProvider = routerProvider;
        this.loggerProvider = loggerProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    /**
     * Each setter assigns without a null check, so a null argument is stored as is.
     */
    public static void injectAnalytics(TopUpFragment fragment,
                                       AnalyticsTracker2 analytics) {
        // The analytics field must accept an AnalyticsTracker2, which is the parameter type here.
        fragment.analytics = analytics;
    }

    /**
     * Setter names differ from the fields they write: injectRequestBuilder sets crypto, injectEventBus sets
     * eventBroker, injectAccessManager sets featuresAccess, injectDeepLinkHandler sets intentBuilder, injectResourceManager
     * sets smartSurvey.
     */
    public static void injectRequestBuilder(TopUpFragment fragment,
                                     Crypto crypto) {
        // injectRequestBuilder writes crypto here, the same field that
        // SpecialOfferFragment_MembersInjector's setter of this name writes.
        fragment.crypto = crypto;
    }

    public static void injectEventBus(TopUpFragment fragment,
                                    EventBroker eventBroker) {
        // eventBroker is overwritten on each call, so the last broker injected stays.
        fragment.eventBroker = eventBroker;
    }

    public static void injectAccessManager(TopUpFragment fragment,
                                    CodeFilter featuresAccess) {
        // This setter name writes featuresAccess here but smartSurvey in
        // SpecialOfferFragment_MembersInjector, so a setter's name alone doesn't tell which field
        // it writes.
        fragment.featuresAccess = featuresAccess;
    }

    public static void injectDeepLinkHandler(TopUpFragment fragment,
                                    IntentFactory intentBuilder) {
        fragment.intentBuilder = intentBuilder;
    }

    public static void injectPreferences(TopUpFragment fragment,
                                     Preferences prefs) {
        // prefs receives the Preferences as given, null included.
        fragment.prefs = prefs;
    }

    public static void injectResourceManager(TopUpFragment fragment,
                                        SettingsView smartSurvey) {
        // In the same way, injectResourceManager writes smartSurvey here, while the
        // SpecialOfferFragment setter of that name writes featuresAccess.
        fragment.smartSurvey = smartSurvey;
    }
}
