/*
 * Returns the end instant, not the start, of a menstruation period record.
 */
package app.health.convert;

import android.health.connect.datatypes.MenstruationPeriodRecord;

import java.time.Instant;

public abstract class MenstruationPeriodEndTimeConverter {

    public static Instant toInstant(MenstruationPeriodRecord record) {
        return record.getEndTime();
    }
}
