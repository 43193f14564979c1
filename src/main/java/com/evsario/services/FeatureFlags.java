/*
 * Reports a single flag through a static method that always returns true.
 */
package com.evsario.services;

public final class FeatureFlags {
    private FeatureFlags() {}

    public static boolean isEnabled() {
        return true;
    }
}
