/*
 * Maps UI kit theme names to style resource ids. One of them is a literal int.
 */
package com.evsario.ui_kit;

public final class UiKitThemes {

    public static int themeBase = R.style.ThemeBase;
    /**
     * Same literal as TopUpStyles.styleTopUp.
     */
    public static int themeLight = 2132082992;
    public static int themeDark = R.style.ThemeDark;
    public static int themeDialog = R.style.ThemeDialog;

    private UiKitThemes() {
    }
}
