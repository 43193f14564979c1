/*
 * Holds one mutable public static string that serves as the splash key.
 */
package com.evsario.splash.domain;

public final class SplashKeys {
    public static String key = "com.evsario.splash.domain.a";
}
