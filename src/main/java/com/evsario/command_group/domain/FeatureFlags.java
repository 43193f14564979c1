/*
 * Non-instantiable flag holder whose isEnabled has no condition and returns true.
 */
package com.evsario.command_group.domain;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
