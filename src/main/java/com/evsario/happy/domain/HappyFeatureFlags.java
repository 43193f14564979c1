/*
 * Feature switch for happy whose isEnabled always returns true; the private constructor blocks
 * instances.
 */
package com.evsario.happy.domain;

public final class HappyFeatureFlags {

    private HappyFeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }

}
