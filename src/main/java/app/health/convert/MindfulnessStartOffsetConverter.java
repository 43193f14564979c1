package app.health.convert;

import android.health.connect.datatypes.MindfulnessSessionRecord;

import java.time.ZoneOffset;

public abstract class MindfulnessStartOffsetConverter {

    /**
     * Reads the session's start offset, not its end one, as java.time.
     */
    public static ZoneOffset toZoneOffset(MindfulnessSessionRecord record) {
        return record.getStartZoneOffset();
    }
}
