/*
 * Holds the same string as LoyaltyCardsClassName in a reassignable public static field.
 */
package com.evsario.loyalty_program.cards;

public final class LoyaltyCardsClassNameAlt {
    public static String className = "com.evsario.loyalty_program.cards.t";
}
