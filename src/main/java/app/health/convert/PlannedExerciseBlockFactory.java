package app.health.convert;

import android.health.connect.datatypes.PlannedExerciseBlock;

/** Creates {@link PlannedExerciseBlock.Builder} instances. */
public abstract class PlannedExerciseBlockFactory {
  /** Creates a {@link PlannedExerciseBlock.Builder} with the given repetitions. */
  public static PlannedExerciseBlock.Builder create(int repetitions) {
    return new PlannedExerciseBlock.Builder(repetitions);
  }
}
