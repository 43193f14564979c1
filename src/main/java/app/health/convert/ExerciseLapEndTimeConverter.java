/*
 * Returns the end instant of an exercise lap, not its start.
 */
package app.health.convert;

import android.health.connect.datatypes.ExerciseLap;

import java.time.Instant;

public abstract class ExerciseLapEndTimeConverter {

    public static Instant toInstant(ExerciseLap lap) {
        return lap.getEndTime();
    }
}
