/*
 * Non-instantiable holder of four mutable static ints named as string resources; titleRes equals
 * CreditStringRes.titleString.
 */
package com.evsario.components;

public final class StringRes {
    private StringRes() {
    }

    public static int titleRes = 2132017220;

    public static int messageRes = 2132017362;

    public static int hintRes = 2132017364;

    public static int buttonRes = 2132017756;
}
