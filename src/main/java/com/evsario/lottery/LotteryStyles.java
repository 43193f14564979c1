/*
 * Holds one public, reassignable static id named as the default style.
 */
package com.evsario.lottery;

public final class LotteryStyles {
    public static int defaultStyle = 2132017220;

    private LotteryStyles() {
    }
}
