/*
 * Exposes three drawable resource ids for letter news as static, non-final ints.
 */
package com.evsario.letter_news;

public final class LetterNewsDrawables {

    public static int iconDefault = 2131231006;
    public static int iconSelected = 2131231064;
    public static int iconTertiary = 2131231145;

    private LetterNewsDrawables() {
    }

}
