package app.health.convert;

import android.health.connect.datatypes.HeartRateVariabilityRmssdRecord;

import java.time.ZoneOffset;

/**
 * Converts {@link HeartRateVariabilityRmssdRecord} zone offsets to desugared {@link ZoneOffset}
 * instances.
 */
public abstract class HeartRateVariabilityRmssdRecordZoneOffsetConverter {
  /**
   * Returns the zone offset of a {@link HeartRateVariabilityRmssdRecord} as a desugared {@link
   * ZoneOffset}.
   */
  public static ZoneOffset getZoneOffset(HeartRateVariabilityRmssdRecord record) {
    return record.getZoneOffset();
  }
}
