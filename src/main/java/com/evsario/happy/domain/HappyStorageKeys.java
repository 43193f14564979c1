/*
 * Holds one static string key, the same value as HappyAppKeys.DOMAIN_KEY.
 */
package com.evsario.happy.domain;

public final class HappyStorageKeys {
    public static String DOMAIN_KEY = "com.evsario.happy.domain.a";
}
