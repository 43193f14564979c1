package app.health.convert;

import android.health.connect.datatypes.CervicalMucusRecord;

import j$.time.Instant;
import j$.time.TimeConversions;

/** Converts {@link CervicalMucusRecord} times to desugared {@link Instant} instances. */
public abstract class CervicalMucusRecordTimeConverter {
  /** Returns the time of a {@link CervicalMucusRecord} as a desugared {@link Instant}. */
  public static Instant getTime(CervicalMucusRecord record) {
    return TimeConversions.convert(record.getTime());
  }
}
