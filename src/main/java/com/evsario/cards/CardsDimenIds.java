/*
 * Exposes the card corner radius dimension id from R as a static field.
 */
package com.evsario.cards;

public final class CardsDimenIds {
    private CardsDimenIds() {
    }

    public static int cardCornerRadius;

    static {
        cardCornerRadius = R.dimen.card_corner_radius;
    }
}
