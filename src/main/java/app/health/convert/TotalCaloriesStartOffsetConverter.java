/*
 * Reads the start zone offset, not the end one, from a total calories burned record.
 */
package app.health.convert;

import android.health.connect.datatypes.TotalCaloriesBurnedRecord;

import java.time.ZoneOffset;

public abstract class TotalCaloriesStartOffsetConverter {

    public static ZoneOffset toZoneOffset(TotalCaloriesBurnedRecord record) {
        return record.getStartZoneOffset();
    }
}
