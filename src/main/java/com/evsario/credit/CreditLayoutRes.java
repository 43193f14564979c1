/*
 * Non-instantiable holder of one mutable static int for the fragment layout.
 */
package com.evsario.credit;

public final class CreditLayoutRes {
    private CreditLayoutRes() {
    }

    public static int fragmentLayout = 2131558502;
}
