/*
 * Reports the about feature as available; isAboutAvailable always returns true.
 */
package com.evsario.about.domain;

public final class AboutFeatureFlags {
    private AboutFeatureFlags() {
    }

    public static boolean isAboutAvailable() {
        return true;
    }
}
