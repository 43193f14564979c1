/*
 * Holds three layout resource ids in public static, non-final fields copied from R.
 */
package com.evsario.balance_transfer;

public final class LayoutIds {

    private LayoutIds() {
    }

    public static int layoutItem1 = R.layout.balance_transfer;
    public static int layoutItem2 = R.layout.balance_transfer_old;
    public static int layoutItem3 = R.layout.toolbar_with_right_label;

}
