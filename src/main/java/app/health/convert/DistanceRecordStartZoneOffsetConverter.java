package app.health.convert;

import android.health.connect.datatypes.DistanceRecord;

import java.time.ZoneOffset;

/** Converts {@link DistanceRecord} zone offsets to desugared {@link ZoneOffset} instances. */
public abstract class DistanceRecordStartZoneOffsetConverter {
  /** Returns the start zone offset of a {@link DistanceRecord} as a desugared {@link ZoneOffset}. */
  public static ZoneOffset getStartZoneOffset(DistanceRecord record) {
    return record.getStartZoneOffset();
  }
}
