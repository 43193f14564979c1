/*
 * Assigns dependencies straight into fields of HappyWebActivity through static methods, so those
 * fields must be visible within this package. The two stored providers are set only by the private
 * constructor.
 */
package com.evsario.happy.presentation;

import app.navigation2.IntentFactory;
import app.prefs.Preferences;




public final class HappyWebActivity_MembersInjector {

    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;

    private HappyWebActivity_MembersInjector(javax.inject.Provider dependencyProvider1, javax.inject.Provider DependencyProvider2) {
        firstProvider = dependencyProvider1;
        secondProvider = DependencyProvider2;
    }

    /**
     * Stores the IntentFactory in the activity's intentBuilder field, replacing any earlier value.
     */
    public static void injectDeepLinkHandler(HappyWebActivity instance, IntentFactory dependency) {
        instance.intentBuilder = dependency;
    }

    /**
     * Stores the Preferences in the activity's prefs field.
     */
    public static void injectPreferences(HappyWebActivity instance, Preferences dependency) {
        instance.prefs = dependency;
    }
}
