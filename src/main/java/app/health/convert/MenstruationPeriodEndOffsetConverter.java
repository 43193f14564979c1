/*
 * Reads the end zone offset, not the start one, from a menstruation period record.
 */
package app.health.convert;

import android.health.connect.datatypes.MenstruationPeriodRecord;

import java.time.ZoneOffset;

public abstract class MenstruationPeriodEndOffsetConverter {

    public static ZoneOffset toZoneOffset(MenstruationPeriodRecord record) {
        return record.getEndZoneOffset();
    }
}
