package app.health.convert;

import android.health.connect.datatypes.BodyWaterMassRecord;

import java.time.ZoneOffset;

/** Converts {@link BodyWaterMassRecord} zone offsets to desugared {@link ZoneOffset} instances. */
public abstract class BodyWaterMassRecordZoneOffsetConverter {
  /** Returns the zone offset of a {@link BodyWaterMassRecord} as a desugared {@link ZoneOffset}. */
  public static ZoneOffset getZoneOffset(BodyWaterMassRecord record) {
    return record.getZoneOffset();
  }
}
