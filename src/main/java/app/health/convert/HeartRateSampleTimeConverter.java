/*
 * Returns the time instant of one heart rate sample, not of the whole record.
 */
package app.health.convert;

import android.health.connect.datatypes.HeartRateRecord;

import java.time.Instant;

public abstract class HeartRateSampleTimeConverter {

    public static Instant toInstant(HeartRateRecord.HeartRateSample sample) {
        return sample.getTime();
    }
}
