/*
 * Sets the zone offset on a basal body temperature record builder, returning the setter's result
 * for chaining.
 */
package app.health.convert;

import android.health.connect.datatypes.BasalBodyTemperatureRecord;

import java.time.ZoneOffset;

public abstract class BasalBodyTemperatureOffsetWriter {

    public static BasalBodyTemperatureRecord.Builder withZoneOffset(BasalBodyTemperatureRecord.Builder builder, ZoneOffset offset) {
        return builder.setZoneOffset(offset);
    }
}
