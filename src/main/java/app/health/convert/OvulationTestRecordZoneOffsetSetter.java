package app.health.convert;

import android.health.connect.datatypes.OvulationTestRecord;

import java.time.ZoneOffset;

/** Sets zone offsets on {@link OvulationTestRecord.Builder} from desugared {@link ZoneOffset} values. */
public abstract class OvulationTestRecordZoneOffsetSetter {
  /** Sets the zone offset of a {@link OvulationTestRecord.Builder} and returns the builder. */
  public static OvulationTestRecord.Builder setZoneOffset(
      OvulationTestRecord.Builder builder, ZoneOffset offset) {
    return builder.setZoneOffset(offset);
  }
}
