package app.health.convert;

import android.health.connect.datatypes.ExerciseRoute;

import java.util.List;

/** Creates {@link ExerciseRoute} instances. */
public abstract class ExerciseRouteFactory {
  /** Creates an {@link ExerciseRoute} from the given list. */
  public static ExerciseRoute create(List locations) {
    return new ExerciseRoute(locations);
  }
}
