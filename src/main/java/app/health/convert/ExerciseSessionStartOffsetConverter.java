package app.health.convert;

import android.health.connect.datatypes.ExerciseSessionRecord;

import java.time.ZoneOffset;

public abstract class ExerciseSessionStartOffsetConverter {

    /**
     * Reads the session's start offset, not its end one, as java.time.
     */
    public static ZoneOffset toZoneOffset(ExerciseSessionRecord record) {
        return record.getStartZoneOffset();
    }
}
