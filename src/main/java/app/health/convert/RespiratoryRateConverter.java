package app.health.convert;

import android.health.connect.datatypes.RespiratoryRateRecord;

import java.time.ZoneOffset;

/** Converts {@link RespiratoryRateRecord} zone offsets to desugared {@link ZoneOffset} instances. */
public abstract class RespiratoryRateConverter {
  /** Returns the zone offset of a {@link RespiratoryRateRecord} as a desugared {@link ZoneOffset}. */
  public static ZoneOffset getZoneOffset(RespiratoryRateRecord record) {
    return record.getZoneOffset();
  }
}
