/*
 * Holds one string resource id as a mutable static int.
 */
package com.evsario.esim;

public final class EsimStringRes {
    public static int stringOne = 2132017220;

    private EsimStringRes() {}
}
