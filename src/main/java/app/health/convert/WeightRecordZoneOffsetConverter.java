package app.health.convert;

import android.health.connect.datatypes.WeightRecord;

import java.time.ZoneOffset;

/** Converts {@link WeightRecord} zone offsets to desugared {@link ZoneOffset} instances. */
public abstract class WeightRecordZoneOffsetConverter {
  /** Returns the zone offset of a {@link WeightRecord} as a desugared {@link ZoneOffset}. */
  public static ZoneOffset getZoneOffset(WeightRecord record) {
    return record.getZoneOffset();
  }
}
