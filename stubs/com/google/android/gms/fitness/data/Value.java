/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: answers as a device
 * with no Fit data would: every read succeeds and holds no data points.
 */
package com.google.android.gms.fitness.data;

public final class Value {

    private final int value;

    Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
