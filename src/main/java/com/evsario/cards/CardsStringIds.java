/*
 * Copies the card number and expiry label string ids from R into static fields at class load.
 */
package com.evsario.cards;

public final class CardsStringIds {
    private CardsStringIds() {
    }

    public static int cardExpiryLabel;
    public static int cardNumberLabel;

    static {
        cardNumberLabel = R.string.card_number_label;
        cardExpiryLabel = R.string.card_expiry_label;
    }
}
