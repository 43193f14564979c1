package app.health.convert;

import android.health.connect.datatypes.ExerciseCompletionGoal;
import android.health.connect.datatypes.PlannedExerciseStep;

/** Creates {@link PlannedExerciseStep.Builder} instances. */
public abstract class PlannedExerciseStepFactory {
  /** Creates a {@link PlannedExerciseStep.Builder} from the given values and completion goal. */
  public static PlannedExerciseStep.Builder create(
      int exerciseStepType,
      int exercisePhaseType,
      ExerciseCompletionGoal completionGoal) {
    return new PlannedExerciseStep.Builder(exerciseStepType, exercisePhaseType, completionGoal);
  }
}
