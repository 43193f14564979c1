package app.health.convert;

import android.health.connect.datatypes.HydrationRecord;

import java.time.ZoneOffset;

/** Converts {@link HydrationRecord} zone offsets to desugared {@link ZoneOffset} instances. */
public abstract class HydrationRecordStartZoneOffsetConverter {
  /** Returns the start zone offset of a {@link HydrationRecord} as a desugared {@link ZoneOffset}. */
  public static ZoneOffset getStartZoneOffset(HydrationRecord record) {
    return record.getStartZoneOffset();
  }
}
