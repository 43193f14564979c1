/*
 * Static flag holder: isEnabled always returns true, and the private constructor blocks instances.
 */
package com.evsario.lottery.domain;

public final class LotteryDomainFeatureFlags {
    private LotteryDomainFeatureFlags() {
    }
    public static boolean isEnabled() {
        return true;
    }
}
