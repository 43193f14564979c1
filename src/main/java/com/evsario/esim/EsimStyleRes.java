/*
 * Holds one style resource id as a mutable static int.
 */
package com.evsario.esim;

public final class EsimStyleRes {
    public static int styleOne = 2132082992;

    private EsimStyleRes() {}
}
