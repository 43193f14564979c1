package com.evsario.letter_news.details;

import v3.CardListLayoutBuilder;

/**
 * The static setter assigns the builder straight to the fragment field and replaces any earlier
 * value.
 */
public final class LetterNewsDetailsFragmentMembersInjector {
    private final javax.inject.Provider provider;
    private LetterNewsDetailsFragmentMembersInjector(final javax.inject.Provider provider) {
        this.provider = provider;
    }
    public static void injectFragmentField(final LetterNewsDetailsFragment instance, final CardListLayoutBuilder fragmentField) {
        instance.cardListLayoutBuilder = fragmentField;
    }
}
