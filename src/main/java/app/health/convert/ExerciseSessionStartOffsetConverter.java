package app.health.convert;

import android.health.connect.datatypes.ExerciseSessionRecord;

import j$.time.TimeConversions;
import j$.time.ZoneOffset;

public abstract class ExerciseSessionStartOffsetConverter {

    /**
     * Reads the session's start offset, not its end one, as j$.time.
     */
    public static ZoneOffset toZoneOffset(ExerciseSessionRecord record) {
        return TimeConversions.convert(record.getStartZoneOffset());
    }
}
