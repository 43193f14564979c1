/*
 * Returns the time instant stored on a basal metabolic rate record.
 */
package app.health.convert;

import android.health.connect.datatypes.BasalMetabolicRateRecord;

import java.time.Instant;

public abstract class BasalMetabolicRateTimeConverter {

    public static Instant toInstant(BasalMetabolicRateRecord record) {
        return record.getTime();
    }
}
