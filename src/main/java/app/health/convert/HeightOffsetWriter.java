/*
 * Sets the zone offset on a height record builder, returning the setter's result for chaining.
 */
package app.health.convert;

import android.health.connect.datatypes.HeightRecord;

import java.time.ZoneOffset;

public abstract class HeightOffsetWriter {

    public static HeightRecord.Builder withZoneOffset(HeightRecord.Builder builder, ZoneOffset offset) {
        return builder.setZoneOffset(offset);
    }
}
