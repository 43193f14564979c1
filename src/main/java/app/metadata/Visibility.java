/*
 * Four visibility levels; all the constants are held as EnumEntries in declaration order.
 */
package app.metadata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntries supportedVisibilities = EnumEntriesKt.enumEntries(values());
}
