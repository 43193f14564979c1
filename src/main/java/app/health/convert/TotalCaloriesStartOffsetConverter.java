package app.health.convert;

import android.health.connect.datatypes.TotalCaloriesBurnedRecord;

import j$.time.TimeConversions;
import j$.time.ZoneOffset;

public abstract class TotalCaloriesStartOffsetConverter {

    /**
     * Reads the start offset, not the end one, as a j$.time ZoneOffset.
     */
    public static ZoneOffset toZoneOffset(TotalCaloriesBurnedRecord record) {
        return TimeConversions.convert(record.getStartZoneOffset());
    }
}
