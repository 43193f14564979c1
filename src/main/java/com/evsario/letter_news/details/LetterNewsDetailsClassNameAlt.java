/*
 * Holds the same class-name string as LetterNewsDetailsClassName, also public and reassignable.
 */
package com.evsario.letter_news.details;

public final class LetterNewsDetailsClassNameAlt {
    public static String className = "com.evsario.letter_news.details.e";
}
