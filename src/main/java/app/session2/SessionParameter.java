/*
 * Four session settings. getSupportedSettings returns every constant as EnumEntries, built once
 * from values() in declaration order.
 */
package app.session2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SessionParameter {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT;

    public static EnumEntries getSupportedSettings() {
        return supportedSettings;
    }

    private static final EnumEntries supportedSettings = EnumEntriesKt.enumEntries(values());
}
