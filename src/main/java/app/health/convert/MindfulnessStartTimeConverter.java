package app.health.convert;

import android.health.connect.datatypes.MindfulnessSessionRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class MindfulnessStartTimeConverter {

    /**
     * Reads the session's start time, not its end, as a j$.time Instant.
     */
    public static Instant toInstant(MindfulnessSessionRecord record) {
        return TimeConversions.convert(record.getStartTime());
    }
}
