package app.health.convert;

import android.health.connect.datatypes.ExerciseSessionRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class ExerciseSessionStartTimeConverter {

    /**
     * Reads the session's start time, not its end, as a j$.time Instant.
     */
    public static Instant toInstant(ExerciseSessionRecord record) {
        return TimeConversions.convert(record.getStartTime());
    }
}
