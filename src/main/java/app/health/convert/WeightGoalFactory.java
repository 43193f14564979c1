/*
 * Builds a weight performance goal from a single mass value, passed straight to the constructor.
 */
package app.health.convert;

import android.health.connect.datatypes.ExercisePerformanceGoal;
import android.health.connect.datatypes.units.Mass;

public abstract class WeightGoalFactory {

    public static ExercisePerformanceGoal.WeightGoal create(Mass weight) {
        return new ExercisePerformanceGoal.WeightGoal(weight);
    }
}
