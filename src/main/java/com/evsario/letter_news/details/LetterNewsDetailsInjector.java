package com.evsario.letter_news.details;

/**
 * generatedComponent() returns an object that is cast to this type; injectIfNeeded calls it once per fragment.
 */
public interface LetterNewsDetailsInjector {
    public void injectLetterNewsDetailsFragment(com.evsario.letter_news.details.LetterNewsDetailsFragment fragment);
}
