/*
 * Sets only the end zone offset on a wheelchair pushes record builder, returning the setter's
 * result.
 */
package app.health.convert;

import android.health.connect.datatypes.WheelchairPushesRecord;

import java.time.ZoneOffset;

public abstract class WheelchairEndOffsetWriter {

    public static WheelchairPushesRecord.Builder withEndZoneOffset(WheelchairPushesRecord.Builder builder, ZoneOffset offset) {
        return builder.setEndZoneOffset(offset);
    }
}
