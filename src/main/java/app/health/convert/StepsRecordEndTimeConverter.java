package app.health.convert;

import android.health.connect.datatypes.StepsRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

/** Converts {@link StepsRecord} times to desugared {@link Instant} instances. */
public abstract class StepsRecordEndTimeConverter {
  /** Returns the end time of a {@link StepsRecord} as a desugared {@link Instant}. */
  public static Instant getEndTime(StepsRecord record) {
    return TimeConversions.convert(record.getEndTime());
  }
}
