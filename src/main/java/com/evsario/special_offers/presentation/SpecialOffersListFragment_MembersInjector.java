/*
 * Injects SpecialOffersListFragment's four dependencies by field assignment. Each static setter
 * writes one field of the given instance and overwrites any earlier value, so the calls can come
 * in any order. The private constructor keeps four providers in constructor order.
 */
package com.evsario.special_offers.presentation;


import app.navigation2.ContentUriProvider;
import app.eventbus.EventBroker;
import app.offers.OfferSource;
import app.prefs.Preferences;

/**
 * Static setters assign SpecialOffersListFragment fields directly, with no null check; the fields
 * must be package-visible.
 */
public final class SpecialOffersListFragment_MembersInjector {
    /**
     * Each field is final and set once from the constructor argument at the same position.
     */
    private final javax.inject.Provider dependencyProvider1;
    private final javax.inject.Provider dependencyProvider2;
    private final javax.inject.Provider dependencyProvider3;
    private final javax.inject.Provider dependencyProvider4;

    private SpecialOffersListFragment_MembersInjector(final javax.inject.Provider provider1, final javax.inject.Provider provider2, final javax.inject.Provider provider3, final javax.inject.Provider provider4) {
        dependencyProvider1 = provider1;
        dependencyProvider2 = provider2;
        dependencyProvider3 = provider3;
        dependencyProvider4 = provider4;
    }
    /**
     * The deeplinks field receives a ContentUriProvider.
     */
    public static void injectScreenNavigator(final SpecialOffersListFragment instance, final ContentUriProvider contentUriProvider) {
        instance.deeplinks = contentUriProvider;
    }
    public static void injectEventBus(final SpecialOffersListFragment instance, final EventBroker eventBroker) {
        // Writes eventBroker; here the setter and field names match, unlike injectScreenNavigator
        // and injectFormatter.
        instance.eventBroker = eventBroker;
    }
    /**
     * The itemBuilder field receives an OfferSource.
     */
    public static void injectFormatter(final SpecialOffersListFragment instance, final OfferSource offerSource) {
        instance.itemBuilder = offerSource;
    }
    public static void injectPreferences(final SpecialOffersListFragment instance, final Preferences prefs) {
        // Writes prefs, so renaming that field in the fragment breaks this setter.
        instance.prefs = prefs;
    }
}
