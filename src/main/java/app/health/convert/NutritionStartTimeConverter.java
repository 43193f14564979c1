/*
 * Returns the start instant, not the end, of a nutrition record.
 */
package app.health.convert;

import android.health.connect.datatypes.NutritionRecord;

import java.time.Instant;

public abstract class NutritionStartTimeConverter {

    public static Instant toInstant(NutritionRecord record) {
        return record.getStartTime();
    }
}
