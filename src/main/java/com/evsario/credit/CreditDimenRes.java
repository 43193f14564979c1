/*
 * Non-instantiable holder of one mutable static int, equal in value to DimenRes.margin.
 */
package com.evsario.credit;

public final class CreditDimenRes {
    private CreditDimenRes() {
    }

    public static int padding = 2132082990;
}
