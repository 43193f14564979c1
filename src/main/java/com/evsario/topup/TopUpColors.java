/*
 * A holder that cannot be instantiated, mapping top-up color names to color resource ids. Each
 * field is a public int that any code can reassign.
 */
package com.evsario.topup;

public final class TopUpColors {

    public static int colorPrimary = R.color.colorPrimary;
    public static int colorAccent = R.color.colorAccent;
    public static int colorBackground = R.color.colorBackground;
    public static int colorSurface = R.color.colorSurface;
    public static int colorText = R.color.colorText;

    private TopUpColors() {
    }
}
