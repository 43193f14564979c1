package app.health.convert;

import android.health.connect.datatypes.PowerRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

/** Converts {@link PowerRecord} times to desugared {@link Instant} instances. */
public abstract class PowerRecordEndTimeConverter {
  /** Returns the end time of a {@link PowerRecord} as a desugared {@link Instant}. */
  public static Instant getEndTime(PowerRecord record) {
    return TimeConversions.convert(record.getEndTime());
  }
}
