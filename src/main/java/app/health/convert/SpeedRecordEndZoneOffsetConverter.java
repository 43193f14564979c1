package app.health.convert;

import android.health.connect.datatypes.SpeedRecord;

import java.time.ZoneOffset;

/** Converts {@link SpeedRecord} zone offsets to desugared {@link ZoneOffset} instances. */
public abstract class SpeedRecordEndZoneOffsetConverter {
  /** Returns the end zone offset of a {@link SpeedRecord} as a desugared {@link ZoneOffset}. */
  public static ZoneOffset getEndZoneOffset(SpeedRecord record) {
    return record.getEndZoneOffset();
  }
}
