package app.health.convert;

import android.health.connect.datatypes.BasalMetabolicRateRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class BasalMetabolicRateTimeConverter {

    /**
     * Converts the record's platform java.time Instant into the desugared j$.time Instant.
     */
    public static Instant toInstant(BasalMetabolicRateRecord record) {
        return TimeConversions.convert(record.getTime());
    }
}
