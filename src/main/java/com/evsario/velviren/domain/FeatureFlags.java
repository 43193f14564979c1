/*
 * Reports the feature as on; isEnabled returns true with no stored state.
 */
package com.evsario.velviren.domain;

public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }

}
