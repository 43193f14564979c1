/*
 * Returns the time instant stored on an oxygen saturation record.
 */
package app.health.convert;

import android.health.connect.datatypes.OxygenSaturationRecord;

import java.time.Instant;

public abstract class OxygenSaturationTimeConverter {

    public static Instant toInstant(OxygenSaturationRecord record) {
        return record.getTime();
    }
}
