/*
 * Builds a heart rate performance goal from integer minimum and maximum rates, passed in that
 * order.
 */
package app.health.convert;

import android.health.connect.datatypes.ExercisePerformanceGoal;

public abstract class HeartRateGoalFactory {

    public static ExercisePerformanceGoal.HeartRateGoal create(int minimumHeartRate, int maximumHeartRate) {
        return new ExercisePerformanceGoal.HeartRateGoal(minimumHeartRate, maximumHeartRate);
    }
}
