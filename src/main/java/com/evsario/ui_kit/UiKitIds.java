/*
 * Holds the UI kit root view id as a literal, reassignable int.
 */
package com.evsario.ui_kit;

public final class UiKitIds {

    public static int rootView = 2131296262;

    private UiKitIds() {
    }
}
