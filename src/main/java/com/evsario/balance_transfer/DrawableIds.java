/*
 * Holds seven drawable resource ids read from R when the class loads.
 */
package com.evsario.balance_transfer;

public final class DrawableIds {

    private DrawableIds() {
    }

    /**
     * The fields are public, static and not final, so an assignment anywhere changes the id that
     * every later reader sees.
     */
    public static int drawableItem1 = R.drawable.ic_balance_transfer_1;
    public static int drawableItem2 = R.drawable.ic_balance_transfer_2;
    public static int drawableItem3 = R.drawable.ic_balance_transfer_3;
    public static int drawableItem4 = R.drawable.ic_balance_transfer_4;
    public static int drawableItem5 = R.drawable.ic_balance_transfer_5;
    public static int drawableItem6 = R.drawable.ic_balance_transfer_6;
    public static int drawableItem7 = R.drawable.ic_balance_transfer_7;

}
