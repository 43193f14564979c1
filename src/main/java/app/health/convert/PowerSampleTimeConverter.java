package app.health.convert;

import android.health.connect.datatypes.PowerRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class PowerSampleTimeConverter {

    /**
     * Works on one sample's time, not the enclosing record's start or end.
     */
    public static Instant toInstant(PowerRecord.PowerRecordSample sample) {
        return TimeConversions.convert(sample.getTime());
    }
}
