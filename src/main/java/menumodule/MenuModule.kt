package menumodule

import com.evsario.letter_news.LetterNewsViewFactory
import app.letternews.LetterNewsIconFactory

class MenuModule {

    fun provideMenu(): LetterNewsIconFactory = LetterNewsViewFactory()
}
