package app.health.convert;

import android.health.connect.datatypes.ActiveCaloriesBurnedRecord;

import java.time.ZoneOffset;

/**
 * Sets zone offsets on {@link ActiveCaloriesBurnedRecord.Builder} from desugared {@link
 * ZoneOffset} values.
 */
public abstract class ActiveCaloriesBurnedRecordStartZoneOffsetSetter {
  /** Sets the start zone offset of a {@link ActiveCaloriesBurnedRecord.Builder} and returns the builder. */
  public static ActiveCaloriesBurnedRecord.Builder setStartZoneOffset(
      ActiveCaloriesBurnedRecord.Builder builder, ZoneOffset offset) {
    return builder.setStartZoneOffset(offset);
  }
}
