/*
 * Writes an EventBroker and a Preferences object straight into a DesignFragment's package-visible
 * fields, with no null checks, through two static setters. The private constructor only stores two
 * providers.
 */
package com.evsario.change_design;

import dagger.internal.Provider;
import app.eventbus.EventBroker;
import app.prefs.Preferences;

public final class DesignFragmentFieldInjector {
    private final Provider primaryProvider;
    private final Provider secondaryProvider;

    private DesignFragmentFieldInjector(
            Provider primary,
            Provider secondary) {
        primaryProvider = primary;
        secondaryProvider = secondary;
    }

    public static void setEventBroker(DesignFragment instance, EventBroker eventBroker) {
        instance.eventBroker = eventBroker;
    }

    public static void setPrefs(DesignFragment instance, Preferences prefs) {
        instance.prefs = prefs;
    }
}
