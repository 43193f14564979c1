package app.health.convert;

import android.health.connect.datatypes.OxygenSaturationRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class OxygenSaturationTimeConverter {

    /**
     * Converts the record's platform java.time Instant into the desugared j$.time Instant.
     */
    public static Instant toInstant(OxygenSaturationRecord record) {
        return TimeConversions.convert(record.getTime());
    }
}
