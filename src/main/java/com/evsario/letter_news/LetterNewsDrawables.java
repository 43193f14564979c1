package com.evsario.letter_news;

public final class LetterNewsDrawables {

    /**
     * Non-final, so these values are read at runtime rather than inlined into callers.
     */
    public static int iconPrimary = 2131231006;
    public static int iconSecondary = 2131231064;
    public static int iconTertiary = 2131231145;

    private LetterNewsDrawables() {
    }

}
