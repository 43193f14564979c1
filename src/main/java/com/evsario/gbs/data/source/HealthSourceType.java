/*
 * Lists the two health source kinds, HEALTH_CONNECT and GOOGLE_FIT, and keeps their entries in a
 * Kotlin EnumEntries list.
 */
package com.evsario.gbs.data.source;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HealthSourceType {
    HEALTH_CONNECT,
    GOOGLE_FIT;

    private static final EnumEntries<HealthSourceType> ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
