/*
 * Static-only holder whose isEnabled returns true on every call.
 */
package com.evsario.category.domain;

public final class FeatureToggle {
    private FeatureToggle() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
