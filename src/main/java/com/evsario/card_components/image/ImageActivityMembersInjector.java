package com.evsario.card_components.image;



import app.prefs.Preferences;

public final class ImageActivityMembersInjector {
    private final javax.inject.Provider dependencyProvider;

    private ImageActivityMembersInjector(javax.inject.Provider dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Assigns prefs directly, so that field must stay visible to this package.
     */
    public static void injectDependency(ImageActivity fragment, Preferences dependency) {
        fragment.prefs = dependency;
    }
}
