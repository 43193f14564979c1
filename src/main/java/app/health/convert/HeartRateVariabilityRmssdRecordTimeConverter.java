package app.health.convert;

import android.health.connect.datatypes.HeartRateVariabilityRmssdRecord;

import java.time.Instant;

/** Converts {@link HeartRateVariabilityRmssdRecord} times to desugared {@link Instant} instances. */
public abstract class HeartRateVariabilityRmssdRecordTimeConverter {
  /** Returns the time of a {@link HeartRateVariabilityRmssdRecord} as a desugared {@link Instant}. */
  public static Instant getTime(HeartRateVariabilityRmssdRecord record) {
    return record.getTime();
  }
}
