/*
 * Holds two layout resource ids as mutable static int literals.
 */
package com.evsario.esim;

public final class EsimLayoutRes {
    public static int layoutOne = 2131558505;
    public static int layoutTwo = 2131558696;

    private EsimLayoutRes() {}
}
