/*
 * Sets only the end zone offset on a power record builder, returning the setter's result.
 */
package app.health.convert;

import android.health.connect.datatypes.PowerRecord;

import java.time.ZoneOffset;

public abstract class PowerEndOffsetWriter {

    public static PowerRecord.Builder withEndZoneOffset(PowerRecord.Builder builder, ZoneOffset offset) {
        return builder.setEndZoneOffset(offset);
    }
}
