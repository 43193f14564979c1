/*
 * Returns the start instant of an exercise lap, not its end.
 */
package app.health.convert;

import android.health.connect.datatypes.ExerciseLap;

import java.time.Instant;

public abstract class ExerciseLapStartTimeConverter {

    public static Instant toInstant(ExerciseLap lap) {
        return lap.getStartTime();
    }
}
