/*
 * LetterNewsBaseFragment casts its component to this interface to inject a LetterNewsListFragment.
 */
package com.evsario.letter_news;

public interface LetterNewsListFragmentInjector {

    void injectLetterNewsListFragment(LetterNewsListFragment fragment);

}
