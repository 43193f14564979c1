/*
 * Sets the prefs field of an EsimFragment through one static method. The stored provider is never
 * read by the code here, and the private constructor blocks outside instantiation.
 */
package com.evsario.esim;

import dagger.internal.Provider;

import app.prefs.Preferences;

public final class EsimFragmentMembersInjector {

    private final Provider provider;

    /**
     * Writes straight into the fragment's field, so that field must be reachable from this
     * package; it makes no check on either argument.
     */
    public static void injectPrefs(EsimFragment fragment, Preferences prefs) {
        fragment.prefs = prefs;
    }

    private EsimFragmentMembersInjector(Provider provider) { this.provider = provider; }
}
