package evsario.com.odp_utils

import android.view.View

/**
 * Shows or hides groups of views at once. Hidden views are GONE, so they take no space.
 */
object ViewVisibilityUtils {

    @JvmStatic
    fun show(vararg views: View) = views.forEach { it.visibility = View.VISIBLE }

    @JvmStatic
    fun hide(vararg views: View) = views.forEach { it.visibility = View.GONE }

    @JvmStatic
    fun vis(vararg views: View) = show(*views)

    @JvmStatic
    fun showAll(vararg views: View) = show(*views)

    @JvmStatic
    fun showViews(vararg views: View) = show(*views)

    @JvmStatic
    fun gone(vararg views: View) = hide(*views)

    @JvmStatic
    fun hideAll(vararg views: View) = hide(*views)

    @JvmStatic
    fun hideViews(vararg views: View) = hide(*views)

    @JvmStatic
    fun applyVisibility(vararg views: View) = hide(*views)
}
