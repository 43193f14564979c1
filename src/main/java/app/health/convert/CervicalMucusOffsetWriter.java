/*
 * Sets the zone offset on a cervical mucus record builder, returning the setter's result for
 * chaining.
 */
package app.health.convert;

import android.health.connect.datatypes.CervicalMucusRecord;

import java.time.ZoneOffset;

public abstract class CervicalMucusOffsetWriter {

    public static CervicalMucusRecord.Builder withZoneOffset(CervicalMucusRecord.Builder builder, ZoneOffset offset) {
        return builder.setZoneOffset(offset);
    }
}
