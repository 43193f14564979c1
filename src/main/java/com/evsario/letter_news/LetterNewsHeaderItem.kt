package com.evsario.letter_news

/** The title row above the letters. */
class LetterNewsHeaderItem(val title: String)
