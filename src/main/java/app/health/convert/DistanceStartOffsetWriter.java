/*
 * Sets only the start zone offset on a distance record builder, returning the setter's result.
 */
package app.health.convert;

import android.health.connect.datatypes.DistanceRecord;

import java.time.ZoneOffset;

public abstract class DistanceStartOffsetWriter {

    public static DistanceRecord.Builder withStartZoneOffset(DistanceRecord.Builder builder, ZoneOffset offset) {
        return builder.setStartZoneOffset(offset);
    }
}
