package app.health.convert;

import android.health.connect.datatypes.MindfulnessSessionRecord;

import j$.time.TimeConversions;
import j$.time.ZoneOffset;

public abstract class MindfulnessStartOffsetConverter {

    /**
     * Reads the session's start offset, not its end one, as j$.time.
     */
    public static ZoneOffset toZoneOffset(MindfulnessSessionRecord record) {
        return TimeConversions.convert(record.getStartZoneOffset());
    }
}
