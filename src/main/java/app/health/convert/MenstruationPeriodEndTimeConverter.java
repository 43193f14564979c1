package app.health.convert;

import android.health.connect.datatypes.MenstruationPeriodRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class MenstruationPeriodEndTimeConverter {

    /**
     * Reads the end time, not the start, as a j$.time Instant.
     */
    public static Instant toInstant(MenstruationPeriodRecord record) {
        return TimeConversions.convert(record.getEndTime());
    }
}
