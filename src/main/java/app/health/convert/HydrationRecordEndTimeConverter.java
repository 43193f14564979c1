package app.health.convert;

import android.health.connect.datatypes.HydrationRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

/** Converts {@link HydrationRecord} times to desugared {@link Instant} instances. */
public abstract class HydrationRecordEndTimeConverter {
  /** Returns the end time of a {@link HydrationRecord} as a desugared {@link Instant}. */
  public static Instant getEndTime(HydrationRecord record) {
    return TimeConversions.convert(record.getEndTime());
  }
}
