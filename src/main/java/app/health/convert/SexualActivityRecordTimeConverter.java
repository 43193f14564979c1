package app.health.convert;

import android.health.connect.datatypes.SexualActivityRecord;

import java.time.Instant;

/** Converts {@link SexualActivityRecord} times to desugared {@link Instant} instances. */
public abstract class SexualActivityRecordTimeConverter {
  /** Returns the time of a {@link SexualActivityRecord} as a desugared {@link Instant}. */
  public static Instant getTime(SexualActivityRecord record) {
    return record.getTime();
  }
}
