package com.evsario.lottery;

/**
 * The colour of the rules link under the agreement checkbox.
 */
public final class LotteryColors {
    public static int link = R.color.lottery_link;

    private LotteryColors() {
    }
}
