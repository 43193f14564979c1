package app.ui.helpers

import android.view.View
import android.widget.TextView
import app.ui.extensions.setRightDrawableRes
import java.lang.ref.WeakReference

/**
 * Expands and collapses the body of a card block when its title is tapped. The title's right icon
 * shows which way the next tap goes: [expandIcon] while the body is hidden, [collapseIcon] while
 * it is shown.
 */
object ClickHelper {

    @JvmStatic
    fun bindClicks(title: TextView, body: View, expandIcon: Int, collapseIcon: Int) {
        title.setRightDrawableRes(if (body.visibility == View.VISIBLE) collapseIcon else expandIcon)
        title.setOnClickListener(ClickListener(body, expandIcon, collapseIcon))
    }

    /** Holds the body weakly, so a tap after it is gone does nothing. */
    class ClickListener(body: View, private val expandIcon: Int, private val collapseIcon: Int) :
        View.OnClickListener {
        private val bodyRef = WeakReference(body)

        override fun onClick(view: View) {
            val body = bodyRef.get() ?: return
            val expand = body.visibility != View.VISIBLE
            body.visibility = if (expand) View.VISIBLE else View.GONE
            (view as? TextView)?.setRightDrawableRes(if (expand) collapseIcon else expandIcon)
        }
    }
}
