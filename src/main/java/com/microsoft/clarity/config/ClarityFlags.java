package com.microsoft.clarity.config;

import kotlin.text.r_2;

public abstract class ClarityFlags {
    /**
     * Both flags are computed once, when the class initializes, and never change afterwards.
     */
    public static final boolean isLiveIngest = r_2.V("prod", "liveIngest", true);
    public static final boolean isE2eTest = r_2.V("prod", "e2eTest", true);
}
