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

    private final I6.d_2 analyticsProvider;
    private final I6.d_2 sessionProvider;
    private final I6.d_2 clientProvider;
    private final I6.d_2 routerProvider;
    private final I6.d_2 loggerProvider;
    private final I6.d_2 preferencesProvider;
    private final I6.d_2 configProvider;

    private TopUpFragment_MembersInjector(I6.d_2 analyticsProvider,
                               I6.d_2 sessionProvider,
                               I6.d_2 clientProvider,
                               I6.d_2 routerProvider,
                               I6.d_2 loggerProvider,
                               I6.d_2 preferencesProvider,
                               I6.d_2 configProvider) {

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
        fragment.analytics = analytics;
    }

    /**
     * Setter names differ from the fields they write: injectRequestBuilder sets crypto, injectEventBus sets
     * eventBroker, injectAccessManager sets featuresAccess, injectDeepLinkHandler sets intentBuilder, injectResourceManager
     * sets smartSurvey.
     */
    public static void injectRequestBuilder(TopUpFragment fragment,
                                     Crypto crypto) {
        fragment.crypto = crypto;
    }

    public static void injectEventBus(TopUpFragment fragment,
                                    EventBroker eventBroker) {
        fragment.eventBroker = eventBroker;
    }

    public static void injectAccessManager(TopUpFragment fragment,
                                    CodeFilter featuresAccess) {
        fragment.featuresAccess = featuresAccess;
    }

    public static void injectDeepLinkHandler(TopUpFragment fragment,
                                    IntentFactory intentBuilder) {
        fragment.intentBuilder = intentBuilder;
    }

    public static void injectPreferences(TopUpFragment fragment,
                                     Preferences prefs) {
        fragment.prefs = prefs;
    }

    public static void injectResourceManager(TopUpFragment fragment,
                                        SettingsView smartSurvey) {
        fragment.smartSurvey = smartSurvey;
    }
}
