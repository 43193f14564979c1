/*
 * Returns the time instant of one power sample, not of the whole record.
 */
package app.health.convert;

import android.health.connect.datatypes.PowerRecord;

import java.time.Instant;

public abstract class PowerSampleTimeConverter {

    public static Instant toInstant(PowerRecord.PowerRecordSample sample) {
        return sample.getTime();
    }
}
