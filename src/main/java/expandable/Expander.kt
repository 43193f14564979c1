package expandable

import android.view.View
import android.widget.TextView
import app.ui.extensions.setRightDrawableRes

/**
 * A title that shows or hides the body below it; the title's right-hand icon tells which.
 */
object Expander {

    /**
     * Shows the icon for the body's current state: [collapsedIcon] while it is hidden,
     * [expandedIcon] while it is shown.
     */
    fun bindState(title: TextView, body: View, collapsedIcon: Int, expandedIcon: Int) {
        title.setRightDrawableRes(if (body.visibility == View.VISIBLE) expandedIcon else collapsedIcon)
    }

    /**
     * Set on the title: each click flips the body between shown and hidden and updates the icon.
     */
    class ToggleClickListener(
        private val body: View,
        private val collapsedIcon: Int,
        private val expandedIcon: Int,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            body.visibility = if (body.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            (view as? TextView)?.let { bindState(it, body, collapsedIcon, expandedIcon) }
        }
    }
}
