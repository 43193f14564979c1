package com.evsario.public_offer;

import I6.d_2;

import com.evsario.app_logs.AppLogger;

import app.navigation2.ContentUriProvider;
import app.navigation2.IntentFactory;

/**
 * Writes fields of PublicOfferFragment directly, so those fields must not be private.
 */
public final class PublicOfferFragment_MembersInjector {
    private final d_2 appLogsProvider;
    private final d_2 repositoryProvider;
    private final d_2 settingsProvider;

    private PublicOfferFragment_MembersInjector(d_2 appLogsProvider, d_2 settingsProvider, d_2 repositoryProvider) {
        this.appLogsProvider = appLogsProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Stores the logger in the fragment's appLogs field.
     */
    public static void injectAppLogs(PublicOfferFragment publicOfferFragment, AppLogger appLogger) {
        publicOfferFragment.appLogs = appLogger;
    }

    /**
     * Stores the ContentUriProvider in the deeplinks field.
     */
    public static void injectSettings(PublicOfferFragment publicOfferFragment, ContentUriProvider contentUriProvider) {
        publicOfferFragment.deeplinks = contentUriProvider;
    }

    /**
     * Stores the IntentFactory in the intentBuilder field.
     */
    public static void injectRepository(PublicOfferFragment publicOfferFragment, IntentFactory intentFactory) {
        publicOfferFragment.intentBuilder = intentFactory;
    }
}
