package app.health.convert;

import android.health.connect.datatypes.NutritionRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class NutritionEndTimeConverter {

    /**
     * Reads the end time, not the start, as a j$.time Instant.
     */
    public static Instant toInstant(NutritionRecord record) {
        return TimeConversions.convert(record.getEndTime());
    }
}
