package app.health.convert;

import android.health.connect.datatypes.BloodPressureRecord;

import j$.time.TimeConversions;
import j$.time.ZoneOffset;

public abstract class BloodPressureZoneOffsetConverter {

    /**
     * Converts the record's platform ZoneOffset into the desugared j$.time ZoneOffset.
     */
    public static ZoneOffset toZoneOffset(BloodPressureRecord record) {
        return TimeConversions.convert(record.getZoneOffset());
    }
}
