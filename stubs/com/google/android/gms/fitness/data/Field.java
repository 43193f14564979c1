/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's step
 * history is what was inserted (HistoryClient.insertData, as a step counter app does); reads
 * aggregate it into buckets of the requested time range.
 */
package com.google.android.gms.fitness.data;

public final class Field {

    public static final Field FIELD_STEPS = new Field("steps");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
