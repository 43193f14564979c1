package app.health.convert;

import android.health.connect.datatypes.BodyWaterMassRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

/** Converts {@link BodyWaterMassRecord} times to desugared {@link Instant} instances. */
public abstract class BodyWaterMassRecordTimeConverter {
  /** Returns the time of a {@link BodyWaterMassRecord} as a desugared {@link Instant}. */
  public static Instant getTime(BodyWaterMassRecord record) {
    return TimeConversions.convert(record.getTime());
  }
}
