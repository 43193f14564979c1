package app.health.convert;

import android.health.connect.datatypes.HeartRateVariabilityRmssdRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

/** Converts {@link HeartRateVariabilityRmssdRecord} times to desugared {@link Instant} instances. */
public abstract class HeartRateVariabilityRmssdRecordTimeConverter {
  /** Returns the time of a {@link HeartRateVariabilityRmssdRecord} as a desugared {@link Instant}. */
  public static Instant getTime(HeartRateVariabilityRmssdRecord record) {
    return TimeConversions.convert(record.getTime());
  }
}
