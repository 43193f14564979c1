package com.evsario.lottery;

public final class LotteryStrings {
    /**
     * Public and non-final, so this resource id can be reassigned at runtime.
     */
    public static int defaultString = 2131100698;
    /** The button of the draw's result dialog (defaultString is a colour id in this table). */
    public static int dialogButton = R.string.ok;

    private LotteryStrings() {
    }
}
