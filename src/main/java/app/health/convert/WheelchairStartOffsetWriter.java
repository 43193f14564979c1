/*
 * Sets only the start zone offset on a wheelchair pushes record builder, returning the setter's
 * result.
 */
package app.health.convert;

import android.health.connect.datatypes.WheelchairPushesRecord;

import java.time.ZoneOffset;

public abstract class WheelchairStartOffsetWriter {

    public static WheelchairPushesRecord.Builder withStartZoneOffset(WheelchairPushesRecord.Builder builder, ZoneOffset offset) {
        return builder.setStartZoneOffset(offset);
    }
}
