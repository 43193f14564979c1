/*
 * Reads the zone offset from a basal metabolic rate record and returns it unchanged.
 */
package app.health.convert;

import android.health.connect.datatypes.BasalMetabolicRateRecord;

import java.time.ZoneOffset;

public abstract class BasalMetabolicRateOffsetConverter {

    public static ZoneOffset toZoneOffset(BasalMetabolicRateRecord record) {
        return record.getZoneOffset();
    }
}
