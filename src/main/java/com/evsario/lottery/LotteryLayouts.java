/*
 * Holds two public static layout ids that are not final, so any code can reassign them.
 */
package com.evsario.lottery;

public final class LotteryLayouts {
    public static int fragmentLottery = 2131558513;

    public static int lotteryRequest = 2131558597;

    private LotteryLayouts() {
    }
}
