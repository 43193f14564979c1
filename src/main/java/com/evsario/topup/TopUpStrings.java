/*
 * Maps top-up label names to string resource ids, and any code can reassign the fields.
 */
package com.evsario.topup;

public final class TopUpStrings {

    public static int labelAmount = R.string.label_amount;
    public static int labelPhone = R.string.label_phone;
    public static int labelPay = R.string.label_pay;
    /**
     * A literal int with the same value as UiKitStyles.styleCard.
     */
    public static int labelError = 2132017651;

    private TopUpStrings() {
    }
}
