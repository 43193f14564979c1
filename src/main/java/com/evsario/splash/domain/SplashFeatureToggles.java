/*
 * Exposes a splash feature switch whose isEnabled method unconditionally returns true.
 */
package com.evsario.splash.domain;

public final class SplashFeatureToggles {
    private SplashFeatureToggles() {}
    public static boolean isEnabled() { return true; }
}
