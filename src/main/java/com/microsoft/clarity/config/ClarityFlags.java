/*
 * Both flags evaluate to false, because "prod" contains neither substring, even ignoring case.
 */
package com.microsoft.clarity.config;

import kotlin.text.StringsKt;

public abstract class ClarityFlags {
    public static final boolean isLiveIngest = StringsKt.contains("prod", "liveIngest", true);
    public static final boolean isE2eTest = StringsKt.contains("prod", "e2eTest", true);
}
