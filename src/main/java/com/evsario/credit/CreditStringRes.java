/*
 * Non-instantiable holder of three string-related ints; titleString equals StringRes.titleRes in
 * value.
 */
package com.evsario.credit;

public final class CreditStringRes {
    private CreditStringRes() {
    }

    public static int titleString = 2132017220;

    public static int messageString = 2132017627;

    public static int cancelString = 2132017630;
}
