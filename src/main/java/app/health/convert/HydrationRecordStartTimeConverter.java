package app.health.convert;

import android.health.connect.datatypes.HydrationRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

/** Converts {@link HydrationRecord} times to desugared {@link Instant} instances. */
public abstract class HydrationRecordStartTimeConverter {
  /** Returns the start time of a {@link HydrationRecord} as a desugared {@link Instant}. */
  public static Instant getStartTime(HydrationRecord record) {
    return TimeConversions.convert(record.getStartTime());
  }
}
