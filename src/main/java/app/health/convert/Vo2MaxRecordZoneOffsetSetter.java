package app.health.convert;

import android.health.connect.datatypes.Vo2MaxRecord;

import java.time.ZoneOffset;

/** Sets zone offsets on {@link Vo2MaxRecord.Builder} from desugared {@link ZoneOffset} values. */
public abstract class Vo2MaxRecordZoneOffsetSetter {
  /** Sets the zone offset of a {@link Vo2MaxRecord.Builder} and returns the builder. */
  public static Vo2MaxRecord.Builder setZoneOffset(Vo2MaxRecord.Builder builder, ZoneOffset offset) {
    return builder.setZoneOffset(offset);
  }
}
