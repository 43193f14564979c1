package app.metadata;

import enums.EntryList;
import enums.EntryLists;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    /**
     * Filled from values(), so it lists the constants in declaration order.
     */
    private static final EntryList supportedVisibilities = EntryLists.of(values());
}
