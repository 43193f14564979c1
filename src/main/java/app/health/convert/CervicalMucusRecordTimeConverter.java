package app.health.convert;

import android.health.connect.datatypes.CervicalMucusRecord;

import java.time.Instant;

/** Converts {@link CervicalMucusRecord} times to desugared {@link Instant} instances. */
public abstract class CervicalMucusRecordTimeConverter {
  /** Returns the time of a {@link CervicalMucusRecord} as a desugared {@link Instant}. */
  public static Instant getTime(CervicalMucusRecord record) {
    return record.getTime();
  }
}
