/*
 * Maps the UI kit dialog, item, header and footer layouts to layout resource ids. Each field is
 * public and reassignable.
 */
package com.evsario.ui_kit;

public final class UiKitLayouts {

    public static int layoutDialog = R.layout.layout_dialog;
    public static int layoutItem = R.layout.layout_item;

    public static int layoutHeader = R.layout.layout_header;
    public static int layoutFooter = R.layout.layout_footer;

    private UiKitLayouts() {
    }
}
