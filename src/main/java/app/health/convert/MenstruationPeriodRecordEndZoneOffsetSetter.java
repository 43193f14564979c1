package app.health.convert;

import android.health.connect.datatypes.MenstruationPeriodRecord;

import java.time.ZoneOffset;

/**
 * Sets end zone offsets on {@link
 * android.health.connect.datatypes.MenstruationPeriodRecord.Builder} from desugared {@link
 * ZoneOffset} values.
 */
public abstract class MenstruationPeriodRecordEndZoneOffsetSetter {
  public static MenstruationPeriodRecord.Builder setEndZoneOffset(
      MenstruationPeriodRecord.Builder builder, ZoneOffset offset) {
    return builder.setEndZoneOffset(offset);
  }
}
