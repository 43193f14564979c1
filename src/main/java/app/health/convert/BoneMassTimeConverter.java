/*
 * Returns the time instant stored on a bone mass record.
 */
package app.health.convert;

import android.health.connect.datatypes.BoneMassRecord;

import java.time.Instant;

public abstract class BoneMassTimeConverter {

    public static Instant toInstant(BoneMassRecord record) {
        return record.getTime();
    }
}
