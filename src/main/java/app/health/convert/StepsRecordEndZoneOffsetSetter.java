package app.health.convert;

import android.health.connect.datatypes.StepsRecord;

import java.time.ZoneOffset;

/** Sets zone offsets on {@link StepsRecord.Builder} from desugared {@link ZoneOffset} values. */
public abstract class StepsRecordEndZoneOffsetSetter {
  /** Sets the end zone offset of a {@link StepsRecord.Builder} and returns the builder. */
  public static StepsRecord.Builder setEndZoneOffset(StepsRecord.Builder builder, ZoneOffset offset) {
    return builder.setEndZoneOffset(offset);
  }
}
