/*
 * Holds one mutable public static string that serves as the settings key.
 */
package com.evsario.settings.domain;

public final class SettingsKeys {
    public static String key = "com.evsario.settings.domain.a";
}
