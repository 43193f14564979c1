package com.evsario.gbs.data.source;

import e7.a_2;
import e7.b_2;

public enum HealthSourceType {
    HEALTH_CONNECT,
    GOOGLE_FIT;

    private static final a_2 ENTRIES;

    static {
        // Snapshot of values() taken once at class load in declaration order, so reordering
        // constants reorders ENTRIES.
        ENTRIES = b_2.a(values());
    }
}
