package app.health.convert;

import android.health.connect.datatypes.MindfulnessSessionRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class MindfulnessEndTimeConverter {

    /**
     * Reads the session's end time, not its start, as a j$.time Instant.
     */
    public static Instant toInstant(MindfulnessSessionRecord record) {
        return TimeConversions.convert(record.getEndTime());
    }
}
