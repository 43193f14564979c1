package app.health.convert;

import android.health.connect.datatypes.StepsRecord;

import java.time.ZoneOffset;

/** Converts {@link StepsRecord} zone offsets to desugared {@link ZoneOffset} instances. */
public abstract class StepsRecordStartZoneOffsetConverter {
  /** Returns the start zone offset of a {@link StepsRecord} as a desugared {@link ZoneOffset}. */
  public static ZoneOffset getStartZoneOffset(StepsRecord record) {
    return record.getStartZoneOffset();
  }
}
