package app.health.convert;

import android.health.connect.datatypes.SexualActivityRecord;

import java.time.ZoneOffset;

/** Converts {@link SexualActivityRecord} zone offsets to desugared {@link ZoneOffset} instances. */
public abstract class SexualActivityRecordZoneOffsetConverter {
  /** Returns the zone offset of a {@link SexualActivityRecord} as a desugared {@link ZoneOffset}. */
  public static ZoneOffset getZoneOffset(SexualActivityRecord record) {
    return record.getZoneOffset();
  }
}
