package app.health.convert;

import android.health.connect.datatypes.OxygenSaturationRecord;

import j$.time.TimeConversions;
import j$.time.ZoneOffset;

public abstract class OxygenSaturationZoneOffsetConverter {

    /**
     * Converts the record's platform ZoneOffset into the desugared j$.time ZoneOffset.
     */
    public static ZoneOffset toZoneOffset(OxygenSaturationRecord record) {
        return TimeConversions.convert(record.getZoneOffset());
    }
}
