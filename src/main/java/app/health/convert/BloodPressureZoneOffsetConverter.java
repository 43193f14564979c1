/*
 * Reads the zone offset from a blood pressure record and returns it unchanged.
 */
package app.health.convert;

import android.health.connect.datatypes.BloodPressureRecord;

import java.time.ZoneOffset;

public abstract class BloodPressureZoneOffsetConverter {

    public static ZoneOffset toZoneOffset(BloodPressureRecord record) {
        return record.getZoneOffset();
    }
}
