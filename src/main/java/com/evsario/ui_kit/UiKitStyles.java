/*
 * Holds the UI kit style ids as literal ints rather than R references.
 */
package com.evsario.ui_kit;

public final class UiKitStyles {

    public static int styleButton = 2132017648;
    /**
     * Same value as TopUpStrings.labelError.
     */
    public static int styleCard = 2132017651;
    public static int styleText = 2132017652;
    public static int styleDialog = 2132017754;

    private UiKitStyles() {
    }
}
