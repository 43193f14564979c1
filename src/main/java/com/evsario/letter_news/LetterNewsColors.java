/*
 * Exposes two color resource ids for letter news as static, non-final ints.
 */
package com.evsario.letter_news;

public final class LetterNewsColors {

    public static int textDefault = 2131099689;
    public static int textSelected = 2131099716;

    private LetterNewsColors() {
    }

}
