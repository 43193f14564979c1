/*
 * Holds the same string as LetterNewsDomainClassName in a reassignable public static field.
 */
package com.evsario.letter_news.domain;

public final class LetterNewsDomainClassNameAlt {
    public static String className = "com.evsario.letter_news.domain.a";
}
