/*
 * Returns the end instant, not the start, of a nutrition record.
 */
package app.health.convert;

import android.health.connect.datatypes.NutritionRecord;

import java.time.Instant;

public abstract class NutritionEndTimeConverter {

    public static Instant toInstant(NutritionRecord record) {
        return record.getEndTime();
    }
}
