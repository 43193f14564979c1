package app.health.convert;

import android.health.connect.datatypes.SpeedRecord;

import java.time.Instant;

/** Converts {@link SpeedRecord} times to desugared {@link Instant} instances. */
public abstract class SpeedRecordEndTimeConverter {
  /** Returns the end time of a {@link SpeedRecord} as a desugared {@link Instant}. */
  public static Instant getEndTime(SpeedRecord record) {
    return record.getEndTime();
  }
}
