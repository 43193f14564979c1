/*
 * Reads the start zone offset, not the end one, from a menstruation period record.
 */
package app.health.convert;

import android.health.connect.datatypes.MenstruationPeriodRecord;

import java.time.ZoneOffset;

public abstract class MenstruationPeriodStartOffsetConverter {

    public static ZoneOffset toZoneOffset(MenstruationPeriodRecord record) {
        return record.getStartZoneOffset();
    }
}
