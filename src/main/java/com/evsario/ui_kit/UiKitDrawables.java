/*
 * A holder that cannot be instantiated, mapping shared UI kit icon names to drawable resource ids.
 * Every field is a public static int that any code can reassign.
 */
package com.evsario.ui_kit;

public final class UiKitDrawables {

    public static int iconClose = R.drawable.icon_close;
    public static int iconMenu = R.drawable.icon_menu;

    public static int iconSearch = R.drawable.icon_search;
    public static int iconInfo = R.drawable.icon_info;

    public static int iconCheck = R.drawable.icon_check;
    public static int iconWarning = R.drawable.icon_warning;

    private UiKitDrawables() {
    }
}
