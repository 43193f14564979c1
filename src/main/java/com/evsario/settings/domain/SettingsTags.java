/*
 * Holds one mutable public static string that serves as the settings tag.
 */
package com.evsario.settings.domain;

public final class SettingsTags {
    public static String tag = "com.evsario.settings.domain.a";
}
