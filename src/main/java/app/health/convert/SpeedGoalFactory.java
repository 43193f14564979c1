/*
 * Builds a speed performance goal from minimum and maximum velocities, passed to the constructor
 * in that order, unchanged.
 */
package app.health.convert;

import android.health.connect.datatypes.ExercisePerformanceGoal;
import android.health.connect.datatypes.units.Velocity;

public abstract class SpeedGoalFactory {

    public static ExercisePerformanceGoal.SpeedGoal create(Velocity minimumSpeed, Velocity maximumSpeed) {
        return new ExercisePerformanceGoal.SpeedGoal(minimumSpeed, maximumSpeed);
    }
}
