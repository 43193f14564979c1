/*
 * Returns the start instant, not the end, of a menstruation period record.
 */
package app.health.convert;

import android.health.connect.datatypes.MenstruationPeriodRecord;

import java.time.Instant;

public abstract class MenstruationPeriodStartTimeConverter {

    public static Instant toInstant(MenstruationPeriodRecord record) {
        return record.getStartTime();
    }
}
