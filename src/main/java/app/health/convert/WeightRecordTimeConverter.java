package app.health.convert;

import android.health.connect.datatypes.WeightRecord;

import java.time.Instant;

/** Converts {@link WeightRecord} times to desugared {@link Instant} instances. */
public abstract class WeightRecordTimeConverter {
  /** Returns the time of a {@link WeightRecord} as a desugared {@link Instant}. */
  public static Instant getTime(WeightRecord record) {
    return record.getTime();
  }
}
