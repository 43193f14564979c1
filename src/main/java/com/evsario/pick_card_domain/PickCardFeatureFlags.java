/*
 * isEnabled returns true unconditionally; the private constructor blocks instances.
 */
package com.evsario.pick_card_domain;

public final class PickCardFeatureFlags {
    private PickCardFeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
