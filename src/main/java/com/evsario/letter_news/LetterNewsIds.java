/*
 * Exposes four R.id values as static, non-final ints. The values are read from R when the class
 * initializes, and any caller can reassign them.
 */
package com.evsario.letter_news;

public final class LetterNewsIds {

    public static int priceText = R.id.priceText;
    public static int descriptionText = R.id.descriptionText;
    public static int iconImage = R.id.iconImage;
    public static int actionOpenCard = R.id.action_letterNewsListFragment_to_letterNewsFragment;

    private LetterNewsIds() {
    }

}
