package com.evsario.esim;

import inject.DependencyProvider;

import app.prefs.Preferences;

public final class EsimFragmentMembersInjector {

    private final DependencyProvider provider;

    /**
     * Writes the field directly, so prefs must stay visible to this package.
     */
    public static void injectPrefs(EsimFragment fragment, Preferences prefs) {
        fragment.prefs = prefs;
    }

    private EsimFragmentMembersInjector(DependencyProvider provider) { this.provider = provider; }
}
