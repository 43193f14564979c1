/*
 * Static flag holder: isEnabled always returns true, and the private constructor blocks
 * instantiation.
 */
package com.evsario.letter_news.details;

public final class LetterNewsDetailsFeatureFlags {
    private LetterNewsDetailsFeatureFlags() {
    }
    public static boolean isEnabled() {
        return true;
    }
}
