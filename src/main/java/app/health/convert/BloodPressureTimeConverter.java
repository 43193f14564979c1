/*
 * Returns the time instant stored on a blood pressure record.
 */
package app.health.convert;

import android.health.connect.datatypes.BloodPressureRecord;

import java.time.Instant;

public abstract class BloodPressureTimeConverter {

    public static Instant toInstant(BloodPressureRecord record) {
        return record.getTime();
    }
}
