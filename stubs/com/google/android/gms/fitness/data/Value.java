/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's step
 * history is what was inserted (HistoryClient.insertData, as a step counter app does); reads
 * aggregate it into buckets of the requested time range.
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
