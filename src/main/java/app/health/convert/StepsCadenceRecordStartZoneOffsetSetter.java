package app.health.convert;

import android.health.connect.datatypes.StepsCadenceRecord;

import java.time.ZoneOffset;

/** Sets zone offsets on {@link StepsCadenceRecord.Builder} from desugared {@link ZoneOffset} values. */
public abstract class StepsCadenceRecordStartZoneOffsetSetter {
  /** Sets the start zone offset of a {@link StepsCadenceRecord.Builder} and returns the builder. */
  public static StepsCadenceRecord.Builder setStartZoneOffset(StepsCadenceRecord.Builder builder, ZoneOffset offset) {
    return builder.setStartZoneOffset(offset);
  }
}
