/*
 * Stand-in for the session-analytics SDK (not served here): initialize accepts the config and
 * reports success; nothing is recorded or sent.
 */
package com.microsoft.clarity;

import android.content.Context;

public final class Clarity {
    private Clarity() {
    }

    public static Boolean initialize(Context context, ClarityConfig clarityConfig) {
        return true;
    }
}
