/*
 * Returns the start instant of an exercise session record, not its end.
 */
package app.health.convert;

import android.health.connect.datatypes.ExerciseSessionRecord;

import java.time.Instant;

public abstract class ExerciseSessionStartTimeConverter {

    public static Instant toInstant(ExerciseSessionRecord record) {
        return record.getStartTime();
    }
}
