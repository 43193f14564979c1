package com.evsario.lottery;

public final class LotteryStrings {
    /**
     * Public and non-final, so this resource id can be reassigned at runtime.
     */
    public static int defaultString = 2131100698;

    private LotteryStrings() {
    }
}
