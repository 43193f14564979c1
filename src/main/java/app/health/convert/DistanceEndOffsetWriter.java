/*
 * Sets only the end zone offset on a distance record builder, returning the setter's result.
 */
package app.health.convert;

import android.health.connect.datatypes.DistanceRecord;

import java.time.ZoneOffset;

public abstract class DistanceEndOffsetWriter {

    public static DistanceRecord.Builder withEndZoneOffset(DistanceRecord.Builder builder, ZoneOffset offset) {
        return builder.setEndZoneOffset(offset);
    }
}
