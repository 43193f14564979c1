/*
 * Supplies a LetterNewsViewFactory wherever a LetterNewsIconFactory is needed.
 */
package menumodule

import com.evsario.letter_news.LetterNewsViewFactory
import letternews.LetterNewsIconFactory

class MenuModule {

    fun provideMenu(): LetterNewsIconFactory = LetterNewsViewFactory()
}
