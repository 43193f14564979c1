/*
 * Injects SpecialOfferFragment's dependencies by direct field assignment, with eight static
 * setters that each write one field of the given fragment instance. The setters share no state and
 * don't call one another, so they can run in any order, and a repeated call keeps only the last
 * value. The private constructor stores eight javax.inject.Provider values by position.
 */
package com.evsario.special_offers.presentation;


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
    /**
     * The fields use the raw Provider type, so the types alone don't fix which dependency each
     * position supplies. Each is final and set once from the constructor argument with the same
     * number.
     */
    private final javax.inject.Provider dependencyProvider1;
    private final javax.inject.Provider dependencyProvider2;
    private final javax.inject.Provider dependencyProvider3;
    private final javax.inject.Provider dependencyProvider4;
    private final javax.inject.Provider dependencyProvider5;
    private final javax.inject.Provider dependencyProvider6;
    private final javax.inject.Provider dependencyProvider7;
    private final javax.inject.Provider dependencyProvider8;

    private SpecialOfferFragment_MembersInjector(final javax.inject.Provider provider1, final javax.inject.Provider provider2, final javax.inject.Provider provider3, final javax.inject.Provider provider4, final javax.inject.Provider provider5, final javax.inject.Provider provider6, final javax.inject.Provider provider7, final javax.inject.Provider provider8) {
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
        // The name injectRequestBuilder doesn't match its target: this writes the crypto field,
        // and renaming that field breaks the setter.
        instance.crypto = crypto;
    }
    /**
     * The deeplinks field receives a ContentUriProvider.
     */
    public static void injectScreenNavigator(final SpecialOfferFragment instance, final ContentUriProvider contentUriProvider) {
        instance.deeplinks = contentUriProvider;
    }
    /**
     * Writes eventBroker, replacing whatever the fragment held before.
     */
    public static void injectEventBus(final SpecialOfferFragment instance, final EventBroker eventBroker) {
        instance.eventBroker = eventBroker;
    }
    /**
     * The featuresAccess field receives a CodeFilter.
     */
    public static void injectResourceManager(final SpecialOfferFragment instance, final CodeFilter featuresAccess) {
        instance.featuresAccess = featuresAccess;
    }
    /**
     * injectDeviceManager writes iconLoader with the IconLoader passed in.
     */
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
        // prefs receives the Preferences as given, so a null is stored as is.
        instance.prefs = prefs;
    }
    /**
     * The smartSurvey field receives a SettingsView.
     */
    public static void injectAccessManager(final SpecialOfferFragment instance, final SettingsView smartSurvey) {
        instance.smartSurvey = smartSurvey;
    }
}
