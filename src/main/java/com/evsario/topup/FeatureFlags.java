/*
 * Reports whether top-up is enabled, and the answer is always true.
 */
package com.evsario.topup;

public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isTopUpEnabled() {
        return true;
    }
}
