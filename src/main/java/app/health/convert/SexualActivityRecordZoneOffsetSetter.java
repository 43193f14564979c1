package app.health.convert;

import android.health.connect.datatypes.SexualActivityRecord;

import java.time.ZoneOffset;

/** Sets zone offsets on {@link SexualActivityRecord.Builder} from desugared {@link ZoneOffset} values. */
public abstract class SexualActivityRecordZoneOffsetSetter {
  /** Sets the zone offset of a {@link SexualActivityRecord.Builder} and returns the builder. */
  public static SexualActivityRecord.Builder setZoneOffset(
      SexualActivityRecord.Builder builder, ZoneOffset offset) {
    return builder.setZoneOffset(offset);
  }
}
