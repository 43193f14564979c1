/*
 * Returns the start instant, not the end, of a mindfulness session record.
 */
package app.health.convert;

import android.health.connect.datatypes.MindfulnessSessionRecord;

import java.time.Instant;

public abstract class MindfulnessStartTimeConverter {

    public static Instant toInstant(MindfulnessSessionRecord record) {
        return record.getStartTime();
    }
}
