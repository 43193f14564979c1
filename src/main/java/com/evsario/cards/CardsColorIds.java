/*
 * Copies three color resource ids from R into public static fields when the class is first
 * initialised.
 */
package com.evsario.cards;

public final class CardsColorIds {
    private CardsColorIds() {
    }

    public static int primaryColor;
    public static int dividerColor;

    public static int accentColor;

    static {
        primaryColor = R.color.primary_color;
        dividerColor = R.color.divider_color;
        accentColor = R.color.accent_color;
    }
}
