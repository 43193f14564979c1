/*
 * Offers one check that always returns true and reads no state.
 */
package com.evsario.report;

public final class ReportFeatureFlags {

    private ReportFeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }

}
