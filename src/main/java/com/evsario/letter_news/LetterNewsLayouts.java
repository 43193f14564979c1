/*
 * Exposes five layout resource ids for letter news as static, non-final ints. These are given as
 * raw numbers rather than read from R.
 */
package com.evsario.letter_news;

public final class LetterNewsLayouts {

    public static int fragmentLetterNews = 2131558509;
    public static int fragmentLetterNewsDetails = 2131558510;
    public static int itemLetterNews = 2131558565;
    public static int itemLetterNewsHeader = 2131558570;
    public static int layout5 = 2131558623;

    private LetterNewsLayouts() {
    }

}
