/*
 * Holds three color resource ids in public static fields that are not final, so any code can
 * reassign them.
 */
package com.evsario.balance_transfer;

public final class ColorIds {

    private ColorIds() {
    }

    public static int colorItem1 = R.color.feature_list_item_color_1;
    public static int colorItem2 = R.color.feature_list_item_color_2;
    public static int colorItem3 = R.color.feature_list_item_color_3;

}
