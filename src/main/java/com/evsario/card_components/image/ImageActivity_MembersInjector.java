/*
 * Assigns a Preferences dependency straight to ImageActivity's prefs field; the private
 * constructor leaves only the static method usable from outside.
 */
package com.evsario.card_components.image;



import app.prefs.Preferences;

public final class ImageActivity_MembersInjector {
    private final javax.inject.Provider dependencyProvider;

    private ImageActivity_MembersInjector(javax.inject.Provider dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static void injectPreferences(ImageActivity fragment, Preferences dependency) {
        fragment.prefs = dependency;
    }
}
