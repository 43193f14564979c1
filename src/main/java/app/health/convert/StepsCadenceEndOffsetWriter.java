/*
 * Sets only the end zone offset on a steps cadence record builder, returning the setter's result.
 */
package app.health.convert;

import android.health.connect.datatypes.StepsCadenceRecord;

import java.time.ZoneOffset;

public abstract class StepsCadenceEndOffsetWriter {

    public static StepsCadenceRecord.Builder withEndZoneOffset(StepsCadenceRecord.Builder builder, ZoneOffset offset) {
        return builder.setEndZoneOffset(offset);
    }
}
