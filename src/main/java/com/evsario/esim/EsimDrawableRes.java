/*
 * Holds four drawable resource ids as mutable static ints; the private constructor blocks
 * instantiation from outside the class.
 */
package com.evsario.esim;

public final class EsimDrawableRes {
    public static int drawableOne = 2131230870;
    public static int drawableTwo = 2131230871;
    public static int drawableThree = 2131230885;
    public static int drawableFour = 2131230886;

    private EsimDrawableRes() {}
}
