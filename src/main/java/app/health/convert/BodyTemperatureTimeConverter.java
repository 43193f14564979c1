/*
 * Returns the time instant stored on a body temperature record.
 */
package app.health.convert;

import android.health.connect.datatypes.BodyTemperatureRecord;

import java.time.Instant;

public abstract class BodyTemperatureTimeConverter {

    public static Instant toInstant(BodyTemperatureRecord record) {
        return record.getTime();
    }
}
