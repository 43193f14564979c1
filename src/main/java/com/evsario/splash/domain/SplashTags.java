/*
 * Holds one mutable public static string that serves as the splash tag.
 */
package com.evsario.splash.domain;

public final class SplashTags {
    public static String tag = "com.evsario.splash.domain.a";
}
