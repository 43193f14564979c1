package app.health.convert;

import android.health.connect.datatypes.PowerRecord;

import java.time.Instant;

/** Converts {@link PowerRecord} times to desugared {@link Instant} instances. */
public abstract class PowerRecordEndTimeConverter {
  /** Returns the end time of a {@link PowerRecord} as a desugared {@link Instant}. */
  public static Instant getEndTime(PowerRecord record) {
    return record.getEndTime();
  }
}
