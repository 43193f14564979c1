/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's Fit
 * history is the data points inserted into it (HistoryClient.insertData); reads aggregate them.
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
