/*
 * Non-instantiable holder of three mutable static ints for the primary, secondary and close icons.
 */
package com.evsario.credit;

public final class CreditDrawableRes {
    private CreditDrawableRes() {
    }

    public static int primaryIcon = 2131230885;
    public static int secondaryIcon = 2131230889;
    public static int closeIcon = 2131230894;
}
