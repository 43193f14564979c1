package app.health.convert;

import android.health.connect.datatypes.SpeedRecord;

import java.time.Instant;

/** Converts {@link SpeedRecord} times to desugared {@link Instant} instances. */
public abstract class SpeedRecordStartTimeConverter {
  /** Returns the start time of a {@link SpeedRecord} as a desugared {@link Instant}. */
  public static Instant getStartTime(SpeedRecord record) {
    return record.getStartTime();
  }
}
