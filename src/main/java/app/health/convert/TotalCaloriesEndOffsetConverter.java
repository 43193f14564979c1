/*
 * Reads the end zone offset, not the start one, from a total calories burned record.
 */
package app.health.convert;

import android.health.connect.datatypes.TotalCaloriesBurnedRecord;

import java.time.ZoneOffset;

public abstract class TotalCaloriesEndOffsetConverter {

    public static ZoneOffset toZoneOffset(TotalCaloriesBurnedRecord record) {
        return record.getEndZoneOffset();
    }
}
