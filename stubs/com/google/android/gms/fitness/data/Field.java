/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: answers as a device
 * with no Fit data would: every read succeeds and holds no data points.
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
