/*
 * Sets the zone offset on a blood pressure record builder, returning the setter's result for
 * chaining.
 */
package app.health.convert;

import android.health.connect.datatypes.BloodPressureRecord;

import java.time.ZoneOffset;

public abstract class BloodPressureOffsetWriter {

    public static BloodPressureRecord.Builder withZoneOffset(BloodPressureRecord.Builder builder, ZoneOffset offset) {
        return builder.setZoneOffset(offset);
    }
}
