package app.health.convert;

import android.health.connect.datatypes.BoneMassRecord;

import j$.time.TimeConversions;
import j$.time.ZoneOffset;

public abstract class BoneMassZoneOffsetConverter {

    /**
     * Converts the record's platform ZoneOffset into the desugared j$.time ZoneOffset.
     */
    public static ZoneOffset toZoneOffset(BoneMassRecord record) {
        return TimeConversions.convert(record.getZoneOffset());
    }
}
