/*
 * Implements the icon factory by creating a new LetterNewsMenuItem view for the given context.
 */
package com.evsario.letter_news

import android.content.Context
import android.view.View
import letternews.LetterNewsIconFactory

class LetterNewsViewFactory : LetterNewsIconFactory {
    override fun createView(context: Context): View = LetterNewsMenuItem(context)
}
