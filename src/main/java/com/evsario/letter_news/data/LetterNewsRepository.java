package com.evsario.letter_news.data;

/**
 * Every call takes a trailing $completion argument and returns an untyped Object.
 */
public interface LetterNewsRepository {
    public java.lang.Object fetchLetters(d7.f_2 $completion);

    public java.lang.Object refreshLetters(d7.f_2 $completion);

    public java.lang.Object fetchLetterById(long id, d7.f_2 $completion);

    public java.lang.Object fetchLatestLetters(d7.f_2 $completion);

    public java.lang.Object fetchLetterPage(int year, d7.f_2 $completion);
}
