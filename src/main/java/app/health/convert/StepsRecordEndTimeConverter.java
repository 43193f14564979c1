package app.health.convert;

import android.health.connect.datatypes.StepsRecord;

import java.time.Instant;

/** Converts {@link StepsRecord} times to desugared {@link Instant} instances. */
public abstract class StepsRecordEndTimeConverter {
  /** Returns the end time of a {@link StepsRecord} as a desugared {@link Instant}. */
  public static Instant getEndTime(StepsRecord record) {
    return record.getEndTime();
  }
}
