package letternews

import android.content.Context
import android.view.View

/**
 * Makes the letters (news) icon shown in the toolbar and in the main list.
 */
interface LetterNewsIconFactory {
    fun createView(context: Context): View
}
