/*
 * Feature switch for gbs whose isEnabled always returns true; the private constructor blocks
 * instances.
 */
package com.evsario.gbs.domain;

public final class GbsFeatureFlags {

    private GbsFeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }

}
