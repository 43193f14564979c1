package com.evsario.card_components.image;

import I6.d_2;

import app.prefs.Preferences;

public final class ImageActivityMembersInjector {
    private final d_2 dependencyProvider;

    private ImageActivityMembersInjector(d_2 dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Assigns prefs directly, so that field must stay visible to this package.
     */
    public static void injectDependency(ImageActivity fragment, Preferences dependency) {
        fragment.prefs = dependency;
    }
}
