/*
 * Holds one preference key string in a public, non-final static field.
 */
package com.evsario.about.domain;

public final class AboutPrefKeys {
    public static String prefKey = "com.evsario.about.domain.a";
}
