package app.health.convert;

import android.health.connect.datatypes.BodyWaterMassRecord;

import java.time.Instant;

/** Converts {@link BodyWaterMassRecord} times to desugared {@link Instant} instances. */
public abstract class BodyWaterMassRecordTimeConverter {
  /** Returns the time of a {@link BodyWaterMassRecord} as a desugared {@link Instant}. */
  public static Instant getTime(BodyWaterMassRecord record) {
    return record.getTime();
  }
}
