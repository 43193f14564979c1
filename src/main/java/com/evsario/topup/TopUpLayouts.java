/*
 * Maps the top-up fragment layout and the operator item layout to layout resource ids.
 */
package com.evsario.topup;

public final class TopUpLayouts {

    public static int fragmentTopUp = R.layout.fragment_top_up;
    public static int itemOperator = R.layout.item_operator;

    private TopUpLayouts() {
    }
}
