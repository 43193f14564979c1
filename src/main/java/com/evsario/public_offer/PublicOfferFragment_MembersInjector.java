/*
 * Static setters write dependencies straight into PublicOfferFragment fields, so those fields must
 * be reachable from this package; each call overwrites whatever value the field held.
 */
package com.evsario.public_offer;

import dagger.internal.Provider;

import com.evsario.app_logs.AppLogger;

import app.navigation2.ContentUriProvider;
import app.navigation2.IntentFactory;

public final class PublicOfferFragment_MembersInjector {
    private final Provider appLogsProvider;
    private final Provider repositoryProvider;
    private final Provider settingsProvider;

    /**
     * The private constructor stores three providers; its argument order (logs, settings,
     * repository) differs from the field declaration order, so match arguments by name.
     */
    private PublicOfferFragment_MembersInjector(Provider appLogsProvider, Provider settingsProvider, Provider repositoryProvider) {
        this.appLogsProvider = appLogsProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static void injectAppLogs(PublicOfferFragment publicOfferFragment, AppLogger appLogger) {
        publicOfferFragment.appLogs = appLogger;
    }

    public static void injectSettings(PublicOfferFragment publicOfferFragment, ContentUriProvider contentUriProvider) {
        publicOfferFragment.deeplinks = contentUriProvider;
    }

    public static void injectRepository(PublicOfferFragment publicOfferFragment, IntentFactory intentFactory) {
        publicOfferFragment.intentBuilder = intentFactory;
    }
}
