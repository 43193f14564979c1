package app.session2;

import enums.EntryList;
import enums.EntryLists;

/**
 * The enum constants are declared before the static field, so values() is already filled when
 * supportedSettings is built.
 */
public enum SessionParameter {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT;

    public static EntryList getSupportedSettings() {
        return supportedSettings;
    }

    /**
     * Built once from values(), so it lists the constants in declaration order.
     */
    private static final EntryList supportedSettings = EntryLists.of(values());
}
