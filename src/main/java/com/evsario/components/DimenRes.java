/*
 * Non-instantiable holder of one mutable static int; CreditDimenRes.padding holds the same value.
 */
package com.evsario.components;

public final class DimenRes {
    private DimenRes() {
    }

    public static int margin = 2132082990;
}
