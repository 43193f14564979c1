package app.health.convert;

import android.health.connect.datatypes.HeartRateRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class HeartRateSampleTimeConverter {

    /**
     * Works on one sample's time, not the enclosing record's start or end.
     */
    public static Instant toInstant(HeartRateRecord.HeartRateSample sample) {
        return TimeConversions.convert(sample.getTime());
    }
}
