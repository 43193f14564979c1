package app.health.convert;

import android.health.connect.datatypes.CervicalMucusRecord;

import java.time.ZoneOffset;

/** Converts {@link CervicalMucusRecord} zone offsets to desugared {@link ZoneOffset} instances. */
public abstract class CervicalMucusRecordZoneOffsetConverter {
  /** Returns the zone offset of a {@link CervicalMucusRecord} as a desugared {@link ZoneOffset}. */
  public static ZoneOffset getZoneOffset(CervicalMucusRecord record) {
    return record.getZoneOffset();
  }
}
