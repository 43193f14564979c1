package app.health.convert;

import android.health.connect.datatypes.PowerRecord;

import java.time.ZoneOffset;

/** Converts {@link PowerRecord} zone offsets to desugared {@link ZoneOffset} instances. */
public abstract class PowerRecordConverter {
  /** Returns the start zone offset of a {@link PowerRecord} as a desugared {@link ZoneOffset}. */
  public static ZoneOffset getStartZoneOffset(PowerRecord record) {
    return record.getStartZoneOffset();
  }
}
