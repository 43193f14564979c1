/*
 * Holds one static, non-final string key for the happy domain.
 */
package com.evsario.happy.domain;

public final class HappyAppKeys {
    public static String DOMAIN_KEY = "com.evsario.happy.domain.a";
}
