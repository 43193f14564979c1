/*
 * Holds one public, reassignable static int used as the lottery theme id.
 */
package com.evsario.lottery;

public final class LotteryTheme {
    public static int theme = 2132082990;

    private LotteryTheme() {
    }
}
