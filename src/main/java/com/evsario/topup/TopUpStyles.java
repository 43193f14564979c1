/*
 * Holds the top-up style id as a literal int, equal to UiKitThemes.themeLight.
 */
package com.evsario.topup;

public final class TopUpStyles {

    public static int styleTopUp = 2132082992;

    private TopUpStyles() {
    }
}
