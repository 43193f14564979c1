package evsario.com.odp_utils

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView

/**
 * Selection state for groups of toggle-like views.
 */
object TextViewUtils {

    @JvmStatic
    fun setViewsSelected(vararg views: View, isSelected: Boolean) {
        views.forEach { it.isSelected = isSelected }
    }

    @JvmStatic
    fun setAllSelected(views: Array<out View>, isSelected: Boolean) = setViewsSelected(*views, isSelected = isSelected)

    @JvmStatic
    fun setSelected(views: Array<out View>, isSelected: Boolean) = setViewsSelected(*views, isSelected = isSelected)

    /** A list-row title: one line, cut at the end. */
    @JvmStatic
    fun applyStyle(view: TextView) {
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
    }

    /** A text link: the text underlined. */
    @JvmStatic
    fun resetTextView(view: TextView) {
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
