/*
 * Holds one switch whose check always returns true and reads no state.
 */
package com.evsario.promotionsms.viewmodel;

public final class FeatureToggles {
    private FeatureToggles() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
