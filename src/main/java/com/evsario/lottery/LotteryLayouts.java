package com.evsario.lottery;

public final class LotteryLayouts {
    /**
     * Public and non-final, so these layout ids can be reassigned at runtime.
     */
    public static int mainLayout = 2131558513;

    public static int itemLayout = 2131558597;

    private LotteryLayouts() {
    }
}
