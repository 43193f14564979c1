/*
 * Holds one static string key, the same value as GbsAppKeys.DOMAIN_KEY.
 */
package com.evsario.gbs.domain;

public final class GbsStorageKeys {
    public static String DOMAIN_KEY = "com.evsario.gbs.domain.a";
}
