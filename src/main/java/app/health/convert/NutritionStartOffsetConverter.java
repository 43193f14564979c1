/*
 * Reads the start zone offset, not the end one, from a nutrition record.
 */
package app.health.convert;

import android.health.connect.datatypes.NutritionRecord;

import java.time.ZoneOffset;

public abstract class NutritionStartOffsetConverter {

    public static ZoneOffset toZoneOffset(NutritionRecord record) {
        return record.getStartZoneOffset();
    }
}
