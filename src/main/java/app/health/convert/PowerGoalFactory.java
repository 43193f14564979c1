package app.health.convert;

import android.health.connect.datatypes.ExercisePerformanceGoal;
import android.health.connect.datatypes.units.Power;

/** Creates {@link ExercisePerformanceGoal.PowerGoal} instances. */
public abstract class PowerGoalFactory {
  /** Creates a {@link ExercisePerformanceGoal.PowerGoal} from the two given powers. */
  public static ExercisePerformanceGoal.PowerGoal create(Power minPower, Power maxPower) {
    return new ExercisePerformanceGoal.PowerGoal(minPower, maxPower);
  }
}
