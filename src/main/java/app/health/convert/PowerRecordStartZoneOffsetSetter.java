package app.health.convert;

import android.health.connect.datatypes.PowerRecord;

import java.time.ZoneOffset;

/** Sets zone offsets on {@link PowerRecord.Builder} from desugared {@link ZoneOffset} values. */
public abstract class PowerRecordStartZoneOffsetSetter {
  /** Sets the start zone offset of a {@link PowerRecord.Builder} and returns the builder. */
  public static PowerRecord.Builder setStartZoneOffset(PowerRecord.Builder builder, ZoneOffset offset) {
    return builder.setStartZoneOffset(offset);
  }
}
