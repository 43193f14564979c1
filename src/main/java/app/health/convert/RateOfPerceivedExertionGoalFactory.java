/*
 * Builds a rate of perceived exertion goal from a single integer target value.
 */
package app.health.convert;

import android.health.connect.datatypes.ExercisePerformanceGoal;

public abstract class RateOfPerceivedExertionGoalFactory {

    public static ExercisePerformanceGoal.RateOfPerceivedExertionGoal create(int targetRpe) {
        return new ExercisePerformanceGoal.RateOfPerceivedExertionGoal(targetRpe);
    }
}
