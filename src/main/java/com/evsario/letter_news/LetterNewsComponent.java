/*
 * Declares one method that injects dependencies into a NewsItem.
 */
package com.evsario.letter_news;

public interface LetterNewsComponent {
    void inject(NewsItem item);
}
