/*
 * Exposes a settings feature switch whose isEnabled method unconditionally returns true.
 */
package com.evsario.settings.domain;

public final class SettingsFeatureToggles {
    private SettingsFeatureToggles() {}
    public static boolean isEnabled() { return true; }
}
