/*
 * Returns the end instant, not the start, of a mindfulness session record.
 */
package app.health.convert;

import android.health.connect.datatypes.MindfulnessSessionRecord;

import java.time.Instant;

public abstract class MindfulnessEndTimeConverter {

    public static Instant toInstant(MindfulnessSessionRecord record) {
        return record.getEndTime();
    }
}
