package letternews

import android.content.Context
import android.view.View

/** Builds the letters icon shown in the toolbar and in the menu, with the unread count. */
interface LetterNewsIconFactory {
    fun createView(context: Context): View
}
