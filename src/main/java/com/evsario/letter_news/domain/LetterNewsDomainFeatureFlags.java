/*
 * Static flag holder: isEnabled always returns true, and the class cannot be instantiated.
 */
package com.evsario.letter_news.domain;

public final class LetterNewsDomainFeatureFlags {
    private LetterNewsDomainFeatureFlags() {
    }
    public static boolean isEnabled() {
        return true;
    }
}
