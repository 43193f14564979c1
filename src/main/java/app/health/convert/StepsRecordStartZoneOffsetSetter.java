package app.health.convert;

import android.health.connect.datatypes.StepsRecord;

import java.time.ZoneOffset;

/** Sets zone offsets on {@link StepsRecord.Builder} from desugared {@link ZoneOffset} values. */
public abstract class StepsRecordStartZoneOffsetSetter {
  /** Sets the start zone offset of a {@link StepsRecord.Builder} and returns the builder. */
  public static StepsRecord.Builder setStartZoneOffset(StepsRecord.Builder builder, ZoneOffset offset) {
    return builder.setStartZoneOffset(offset);
  }
}
