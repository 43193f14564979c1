package com.evsario.special_offers.presentation;

import di.DependencyProvider;

import app.crypto.Crypto;
import app.codes.CodeFilter;
import app.navigation2.ContentUriProvider;
import app.eventbus.EventBroker;
import app.prefs.Preferences;
import app.view.SettingsView;
import app.navigation2.IntentFactory;
import icons.IconLoader;

/**
 * Static setters write straight into SpecialOfferFragment fields, so those fields must be visible
 * within this package.
 */
public final class SpecialOfferFragment_MembersInjector {
    private final DependencyProvider dependencyProvider1;
    private final DependencyProvider dependencyProvider2;
    private final DependencyProvider dependencyProvider3;
    private final DependencyProvider dependencyProvider4;
    private final DependencyProvider dependencyProvider5;
    private final DependencyProvider dependencyProvider6;
    private final DependencyProvider dependencyProvider7;
    private final DependencyProvider dependencyProvider8;

    private SpecialOfferFragment_MembersInjector(final DependencyProvider provider1, final DependencyProvider provider2, final DependencyProvider provider3, final DependencyProvider provider4, final DependencyProvider provider5, final DependencyProvider provider6, final DependencyProvider provider7, final DependencyProvider provider8) {
        dependencyProvider1 = provider1;
        dependencyProvider2 = provider2;
        dependencyProvider3 = provider3;
        dependencyProvider4 = provider4;
        dependencyProvider5 = provider5;
        dependencyProvider6 = provider6;
        dependencyProvider7 = provider7;
        dependencyProvider8 = provider8;
    }
    /**
     * No null check: whatever is passed, including null, is stored as is.
     */
    public static void injectRequestBuilder(final SpecialOfferFragment instance, final Crypto crypto) {
        instance.crypto = crypto;
    }
    /**
     * The deeplinks field receives a ContentUriProvider.
     */
    public static void injectScreenNavigator(final SpecialOfferFragment instance, final ContentUriProvider contentUriProvider) {
        instance.deeplinks = contentUriProvider;
    }
    public static void injectEventBus(final SpecialOfferFragment instance, final EventBroker eventBroker) {
        instance.eventBroker = eventBroker;
    }
    /**
     * The featuresAccess field receives a CodeFilter.
     */
    public static void injectResourceManager(final SpecialOfferFragment instance, final CodeFilter featuresAccess) {
        instance.featuresAccess = featuresAccess;
    }
    public static void injectDeviceManager(final SpecialOfferFragment instance, final IconLoader iconLoader) {
        instance.iconLoader = iconLoader;
    }
    /**
     * The intentBuilder field receives an IntentFactory.
     */
    public static void injectDeepLinkHandler(final SpecialOfferFragment instance, final IntentFactory intentFactory) {
        instance.intentBuilder = intentFactory;
    }
    public static void injectPreferences(final SpecialOfferFragment instance, final Preferences prefs) {
        instance.prefs = prefs;
    }
    /**
     * The smartSurvey field receives a SettingsView.
     */
    public static void injectAccessManager(final SpecialOfferFragment instance, final SettingsView smartSurvey) {
        instance.smartSurvey = smartSurvey;
    }
}
