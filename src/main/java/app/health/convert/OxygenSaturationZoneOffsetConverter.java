/*
 * Reads the zone offset from an oxygen saturation record and returns it unchanged.
 */
package app.health.convert;

import android.health.connect.datatypes.OxygenSaturationRecord;

import java.time.ZoneOffset;

public abstract class OxygenSaturationZoneOffsetConverter {

    public static ZoneOffset toZoneOffset(OxygenSaturationRecord record) {
        return record.getZoneOffset();
    }
}
