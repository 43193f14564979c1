/*
 * Sets only the end zone offset on a speed record builder, returning the setter's result.
 */
package app.health.convert;

import android.health.connect.datatypes.SpeedRecord;

import java.time.ZoneOffset;

public abstract class SpeedEndOffsetWriter {

    public static SpeedRecord.Builder withEndZoneOffset(SpeedRecord.Builder builder, ZoneOffset offset) {
        return builder.setEndZoneOffset(offset);
    }
}
