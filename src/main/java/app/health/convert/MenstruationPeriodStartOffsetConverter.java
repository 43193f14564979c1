package app.health.convert;

import android.health.connect.datatypes.MenstruationPeriodRecord;

import j$.time.TimeConversions;
import j$.time.ZoneOffset;

public abstract class MenstruationPeriodStartOffsetConverter {

    /**
     * Reads the start offset, not the end one, as a j$.time ZoneOffset.
     */
    public static ZoneOffset toZoneOffset(MenstruationPeriodRecord record) {
        return TimeConversions.convert(record.getStartZoneOffset());
    }
}
