/*
 * Static flag holder: isEnabled always returns true, and the class cannot be instantiated.
 */
package com.evsario.loyalty_program.cards;

public final class LoyaltyCardsFeatureFlags {
    private LoyaltyCardsFeatureFlags() {
    }
    public static boolean isEnabled() {
        return true;
    }
}
