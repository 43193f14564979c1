/*
 * A holder that cannot be instantiated, mapping shared UI kit color names to color resource ids.
 * All fields stay reassignable.
 */
package com.evsario.ui_kit;

public final class UiKitColors {

    public static int colorSurfaceAlt = R.color.colorSurfaceAlt;

    public static int colorDivider = R.color.colorDivider;

    public static int colorHint = R.color.colorHint;

    public static int colorOverlay = R.color.colorOverlay;

    private UiKitColors() {
    }
}
