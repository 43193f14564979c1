/*
 * Copies three drawable resource ids from R into static fields at class initialisation; chipIcon
 * maps to R.drawable.chip.
 */
package com.evsario.cards;

public final class CardsDrawableIds {
    private CardsDrawableIds() {
    }

    public static int cardBackground;
    public static int chipIcon;
    public static int bankLogoDrawable;

    static {
        cardBackground = R.drawable.card_background;
        chipIcon = R.drawable.chip;
        bankLogoDrawable = R.drawable.bank_logo;
    }
}
