package app.health.convert;

import android.health.connect.datatypes.HydrationRecord;

import java.time.Instant;

/** Converts {@link HydrationRecord} times to desugared {@link Instant} instances. */
public abstract class HydrationRecordEndTimeConverter {
  /** Returns the end time of a {@link HydrationRecord} as a desugared {@link Instant}. */
  public static Instant getEndTime(HydrationRecord record) {
    return record.getEndTime();
  }
}
