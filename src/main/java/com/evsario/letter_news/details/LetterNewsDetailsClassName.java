/*
 * Holds a fully qualified class name in a public static field that is not final.
 */
package com.evsario.letter_news.details;

public final class LetterNewsDetailsClassName {
    public static String className = "com.evsario.letter_news.details.e";
}
