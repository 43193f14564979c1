package app.health.convert;

import android.health.connect.datatypes.NutritionRecord;

import j$.time.TimeConversions;
import j$.time.ZoneOffset;

public abstract class NutritionStartOffsetConverter {

    /**
     * Reads the start offset, not the end one, as a j$.time ZoneOffset.
     */
    public static ZoneOffset toZoneOffset(NutritionRecord record) {
        return TimeConversions.convert(record.getStartZoneOffset());
    }
}
