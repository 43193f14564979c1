package app.health.convert;

import android.health.connect.datatypes.ExerciseLap;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class ExerciseLapStartTimeConverter {

    /**
     * Reads the lap's start time, not its end, as a j$.time Instant.
     */
    public static Instant toInstant(ExerciseLap lap) {
        return TimeConversions.convert(lap.getStartTime());
    }
}
