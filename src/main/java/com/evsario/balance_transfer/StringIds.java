/*
 * Collects twelve string resource ids from R into public static fields that are not final.
 */
package com.evsario.balance_transfer;

public final class StringIds {

    private StringIds() {
    }

    /**
     * Each field copies its R value once, when the class initialises; reassigning a field changes
     * it for all readers but leaves R itself untouched.
     */
    public static int stringItem1 = R.string.account_id_from_placeholder;
    public static int stringItem2 = R.string.amount_input_placeholder;
    public static int stringItem3 = R.string.balance_placeholder;
    public static int stringItem4 = R.string.bank_logo_not_found;
    public static int stringItem5 = R.string.bt_error_default;
    public static int stringItem6 = R.string.bt_error_overdraft;
    public static int stringItem7 = R.string.bt_error_overdraft_title;
    public static int stringItem8 = R.string.bt_error_retry;
    public static int stringItem9 = R.string.bt_label_from;
    public static int stringItem10 = R.string.bt_label_to;
    public static int stringItem11 = R.string.max_amount_button;
    public static int stringItem12 = R.string.max_amount_label;

}
