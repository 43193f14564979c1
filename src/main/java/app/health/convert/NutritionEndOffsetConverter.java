/*
 * Reads the end zone offset, not the start one, from a nutrition record.
 */
package app.health.convert;

import android.health.connect.datatypes.NutritionRecord;

import java.time.ZoneOffset;

public abstract class NutritionEndOffsetConverter {

    public static ZoneOffset toZoneOffset(NutritionRecord record) {
        return record.getEndZoneOffset();
    }
}
