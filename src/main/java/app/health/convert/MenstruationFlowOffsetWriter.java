/*
 * Sets the zone offset on a menstruation flow record builder, returning the setter's result for
 * chaining.
 */
package app.health.convert;

import android.health.connect.datatypes.MenstruationFlowRecord;

import java.time.ZoneOffset;

public abstract class MenstruationFlowOffsetWriter {

    public static MenstruationFlowRecord.Builder withZoneOffset(MenstruationFlowRecord.Builder builder, ZoneOffset offset) {
        return builder.setZoneOffset(offset);
    }
}
