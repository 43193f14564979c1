package app.health.convert;

import android.health.connect.datatypes.HydrationRecord;

import java.time.ZoneOffset;

/** Sets zone offsets on {@link HydrationRecord.Builder} from desugared {@link ZoneOffset} values. */
public abstract class HydrationRecordEndZoneOffsetSetter {
  /** Sets the end zone offset of a {@link HydrationRecord.Builder} and returns the builder. */
  public static HydrationRecord.Builder setEndZoneOffset(
      HydrationRecord.Builder builder, ZoneOffset offset) {
    return builder.setEndZoneOffset(offset);
  }
}
