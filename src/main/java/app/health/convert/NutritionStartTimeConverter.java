package app.health.convert;

import android.health.connect.datatypes.NutritionRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class NutritionStartTimeConverter {

    /**
     * Reads the start time, not the end, as a j$.time Instant.
     */
    public static Instant toInstant(NutritionRecord record) {
        return TimeConversions.convert(record.getStartTime());
    }
}
