package app.health.convert;

import android.health.connect.datatypes.MindfulnessSessionRecord;

import j$.time.TimeConversions;
import j$.time.ZoneOffset;

public abstract class MindfulnessEndOffsetConverter {

    /**
     * Reads the session's end offset, not its start one, as j$.time.
     */
    public static ZoneOffset toZoneOffset(MindfulnessSessionRecord record) {
        return TimeConversions.convert(record.getEndZoneOffset());
    }
}
