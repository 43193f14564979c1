package app.health.convert;

import android.health.connect.datatypes.BodyFatRecord;

import java.time.ZoneOffset;

/** Sets zone offsets on {@link BodyFatRecord.Builder} from desugared {@link ZoneOffset} values. */
public abstract class BodyFatRecordZoneOffsetSetter {
  /** Sets the zone offset of a {@link BodyFatRecord.Builder} and returns the builder. */
  public static BodyFatRecord.Builder setZoneOffset(BodyFatRecord.Builder builder, ZoneOffset offset) {
    return builder.setZoneOffset(offset);
  }
}
