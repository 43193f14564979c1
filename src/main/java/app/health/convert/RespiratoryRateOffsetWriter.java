/*
 * Sets the zone offset on a respiratory rate record builder, returning the setter's result for
 * chaining.
 */
package app.health.convert;

import android.health.connect.datatypes.RespiratoryRateRecord;

import java.time.ZoneOffset;

public abstract class RespiratoryRateOffsetWriter {

    public static RespiratoryRateRecord.Builder withZoneOffset(RespiratoryRateRecord.Builder builder, ZoneOffset offset) {
        return builder.setZoneOffset(offset);
    }
}
