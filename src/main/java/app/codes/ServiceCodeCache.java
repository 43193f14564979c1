/*
 * Parses the stored feature-access bytes into a map from access key to entry and answers whether a
 * given service code is enabled. The single instance is built lazily from Preferences on the first
 * getInstance call and kept until reset() clears it, so later calls ignore their argument.
 * isEnabled uses the enum's code as the lookup key.
 */
package app.codes;

import android.util.SparseArray;

import app.log.AppLog;
import app.prefs.Preferences;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * Service code entries parsed from the stored feature access bytes.
 */
class ServiceCodeCache {

    private final SparseArray<ServiceCodeEntry> entries;

    private static ServiceCodeCache instance = null;

    private ServiceCodeCache(final byte[] featureAccessBytes) {
        entries = new SparseArray<ServiceCodeEntry>();

        if (featureAccessBytes.length != 0) {
            final DataInputStream stream = new DataInputStream(
                    new ByteArrayInputStream(featureAccessBytes));
            try {
                // Skip the 4 + 10 + 4 byte header
                byte[] tmp = new byte[4];
                stream.readFully(tmp);

                tmp = new byte[10];
                stream.readFully(tmp);

                tmp = new byte[4];
                stream.readFully(tmp);

                // Signed byte: a count above 127 reads as negative, so the loop runs zero times.
                final byte size = stream.readByte();
                int entryWrapping = 0;
                for (int i = 0; i < size; i++) {
                    // Every two entries are followed by one byte that is skipped
                    if (entryWrapping == 2) {
                        stream.readByte();
                        i--;
                        entryWrapping = 0;
                        continue;
                    }
                    // Get the access key as index
                    final byte accessKey = stream.readByte();

                    // Read ServiceCode' status
                    final byte serviceCodeStatus = stream.readByte();

                    // ServiceCode by logic is enabled
                    final boolean isEnabled = stream.readByte() == 1;
                    // A repeated key replaces the earlier entry.
                    entries.put(accessKey,
                            new ServiceCodeEntry(accessKey, serviceCodeStatus,
                                    isEnabled));
                    entryWrapping++;
                }
            } catch (final Exception e) {
                AppLog.errorThrowable(e);
            }
        }
    }

    public static ServiceCodeCache getInstance(final Preferences preferences) {
        if (instance == null) {
            instance = new ServiceCodeCache(preferences.getFeaturesAccess());
        }
        return instance;
    }

    /**
     * Reset the instance.
     */
    public static void reset() {
        instance = null;
    }

    public boolean isEnabled(final ServiceCode serviceCode) {
        final ServiceCodeEntry result = entries.get(serviceCode.getCode());
        // A missing key means disabled, so an empty byte array disables every code.
        return result != null && result.isActive();
    }
}
