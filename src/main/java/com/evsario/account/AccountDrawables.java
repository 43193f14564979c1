/*
 * Groups eleven int constants under letter-suffixed names in public fields that are not final, so
 * any code can reassign them.
 */
package com.evsario.account;

public final class AccountDrawables {
    public static int drawableA = 2131230870;
    public static int drawableB = 2131230871;
    public static int drawableC = 2131230885;
    public static int drawableD = 2131230886;
    public static int drawableE = 2131230980;
    public static int drawableF = 2131231001;
    public static int drawableG = 2131231002;
    public static int drawableH = 2131231049;
    public static int drawableI = 2131231269;
    public static int drawableJ = 2131231318;
    public static int drawableK = 2131231320;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private AccountDrawables() {
    }
}
