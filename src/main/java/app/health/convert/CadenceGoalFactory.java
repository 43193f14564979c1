/*
 * Builds a cadence performance goal from a minimum and a maximum cadence, passed to the
 * constructor in that order.
 */
package app.health.convert;

import android.health.connect.datatypes.ExercisePerformanceGoal;

public abstract class CadenceGoalFactory {

    public static ExercisePerformanceGoal.CadenceGoal create(double minimumCadence, double maximumCadence) {
        return new ExercisePerformanceGoal.CadenceGoal(minimumCadence, maximumCadence);
    }
}
