package app.health.convert;

import android.health.connect.datatypes.StepsRecord;

import java.time.Instant;

/** Converts {@link StepsRecord} times to desugared {@link Instant} instances. */
public abstract class StepsRecordStartTimeConverter {
  /** Returns the start time of a {@link StepsRecord} as a desugared {@link Instant}. */
  public static Instant getStartTime(StepsRecord record) {
    return record.getStartTime();
  }
}
