package app.health.convert;

import android.health.connect.datatypes.DistanceRecord;

import java.time.Instant;

/** Converts {@link DistanceRecord} times to desugared {@link Instant} instances. */
public abstract class DistanceRecordEndTimeConverter {
  /** Returns the end time of a {@link DistanceRecord} as a desugared {@link Instant}. */
  public static Instant getEndTime(DistanceRecord record) {
    return record.getEndTime();
  }
}
