/*
 * Holds one storage key string, equal to the one in AboutPrefKeys.
 */
package com.evsario.about.domain;

public final class AboutStorageKeys {
    public static String storageKey = "com.evsario.about.domain.a";
}
