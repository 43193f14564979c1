/*
 * Holds a fully qualified class name in a public static field that is not final.
 */
package com.evsario.loyalty_program.cards;

public final class LoyaltyCardsClassName {
    public static String className = "com.evsario.loyalty_program.cards.t";
}
