/*
 * Reads the zone offset from a bone mass record and returns it unchanged.
 */
package app.health.convert;

import android.health.connect.datatypes.BoneMassRecord;

import java.time.ZoneOffset;

public abstract class BoneMassZoneOffsetConverter {

    public static ZoneOffset toZoneOffset(BoneMassRecord record) {
        return record.getZoneOffset();
    }
}
