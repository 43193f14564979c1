package app.health.convert;

import android.health.connect.datatypes.MindfulnessSessionRecord;

import java.time.ZoneOffset;

public abstract class MindfulnessEndOffsetConverter {

    /**
     * Reads the session's end offset, not its start one, as java.time.
     */
    public static ZoneOffset toZoneOffset(MindfulnessSessionRecord record) {
        return record.getEndZoneOffset();
    }
}
