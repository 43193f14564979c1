package evsario.com.odp_utils

import android.view.View

/** Hides a group of views at once (a card screen's actions when only its price is shown). */
object ViewVisibilityUtils {

    @JvmStatic
    fun applyVisibility(vararg views: View) {
        views.forEach { it.visibility = View.GONE }
    }

    /** Shows every given view; null views are skipped. */
    @JvmStatic
    fun showViews(vararg views: View?) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    /** Hides (GONE) every given view; null views are skipped. */
    @JvmStatic
    fun hideViews(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }
}
