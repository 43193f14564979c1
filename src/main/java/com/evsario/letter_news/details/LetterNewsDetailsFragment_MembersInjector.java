/*
 * Static helper for LetterNewsDetailsFragment. injectMediaLoader assigns the builder to the
 * cardListLayoutBuilder field. The provider is kept only by the private constructor, so callers
 * use the static method.
 */
package com.evsario.letter_news.details;

import cards.CardListLayoutBuilder;

public final class LetterNewsDetailsFragment_MembersInjector {
    private final javax.inject.Provider provider;
    private LetterNewsDetailsFragment_MembersInjector(final javax.inject.Provider provider) {
        this.provider = provider;
    }
    public static void injectMediaLoader(final LetterNewsDetailsFragment instance, final CardListLayoutBuilder fragmentField) {
        instance.cardListLayoutBuilder = fragmentField;
    }
}
