/*
 * Returns the end instant, not the start, of a total calories burned record.
 */
package app.health.convert;

import android.health.connect.datatypes.TotalCaloriesBurnedRecord;

import java.time.Instant;

public abstract class TotalCaloriesEndTimeConverter {

    public static Instant toInstant(TotalCaloriesBurnedRecord record) {
        return record.getEndTime();
    }
}
