/*
 * Sets the zone offset on a lean body mass record builder, returning the setter's result for
 * chaining.
 */
package app.health.convert;

import android.health.connect.datatypes.LeanBodyMassRecord;

import java.time.ZoneOffset;

public abstract class LeanBodyMassOffsetWriter {

    public static LeanBodyMassRecord.Builder withZoneOffset(LeanBodyMassRecord.Builder builder, ZoneOffset offset) {
        return builder.setZoneOffset(offset);
    }
}
