/*
 * A coordinator-layout scrolling behavior that keeps the base app-bar offset handling and also
 * collapses or expands a bottom bar after vertical nested scrolls, and pins snackbars above the
 * child. onStartNestedScroll accepts only vertical scrolls and stops any height animation.
 * onNestedPreScroll records the last two dy values and caches the bar height. onStopNestedScroll
 * compares those values and runs animateBottomBar. The height animator is created on first use and
 * reused after that, and its update listener reads barHeight, so barHeight must be cached before
 * any animation runs.
 */
package ge.beeline.odp.behavior

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import app.ui.extensions.hide
import app.ui.extensions.show
import ge.beeline.odp.R
import app.log.AppLog

class ODPScrollBehavior: AppBarLayout.ScrollingViewBehavior {

    /**
     * dy of the most recent pre-scroll, and of the one before it; both start at -1 until a scroll
     * arrives.
     */
    private var scrollDelta: Int = -1
    private var prevScrollDelta: Int = -1
    private var animator: ValueAnimator? = null
    /**
     * Stays 0 until the first pre-scroll reads the dimension; the animator's height calculation
     * multiplies by it.
     */
    private var barHeight: Int = 0

    constructor(): super()
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs)

    /**
     * Runs two animations side by side: a ValueAnimator that sets the layout height from fraction
     * × barHeight, and a view animation of scaleY. The bar is shown when the scale starts and
     * hidden when it ends.
     */
    private fun animateBottomBar(child: View, toShow: Boolean) {
        if (animator == null)
            animator = ValueAnimator().apply {
                interpolator = DecelerateInterpolator()
                duration = 150
                addUpdateListener {
                    // Example: with barHeight 120, fraction 0.5 gives 60 and fraction 0 gives 0,
                    // which is clamped to 1, so the height never reaches zero.
                    val h =
                        ((it.animatedValue as Float) * barHeight).toInt()
                            .coerceAtMost(barHeight)
                            .coerceAtLeast(1)
                    AppLog.debug("h ${h}")
                    child.layoutParams.height = h
                }
            }
        else
            animator?.cancel()

        // Target scale is 1 when toShow is true and 0 otherwise. The animator runs from the
        // opposite end to this value.
        val toShowFloat = if (toShow) 1f else 0f
        // Showing animates 0→1, and hiding animates 1→0.
        val toHideFloat = 1 - toShowFloat

        animator?.setFloatValues(toHideFloat, toShowFloat)
        animator?.start()

        child.animate().scaleY(toShowFloat).setDuration(150)
            .withStartAction {
                if (toShowFloat == 1f)
                    child.show()
            }.withEndAction {
                if (toShowFloat == 0f)
                    child.hide()
            }.start()
    }

    /**
     * Applies only when the snackbar sits directly in a CoordinatorLayout. It anchors the
     * snackbar's top to the child, then reassigns the params so the change takes effect.
     */
    private fun anchorToSnackbar(child: View, dependency: Snackbar.SnackbarLayout) {
        if (dependency.layoutParams is CoordinatorLayout.LayoutParams) {
            val lp = dependency.layoutParams as CoordinatorLayout.LayoutParams
            lp.anchorId = child.id
            lp.anchorGravity = Gravity.TOP
            lp.gravity = Gravity.TOP
            dependency.layoutParams = lp
        }
    }

    /**
     * Ensure we listen for vertical scrolling.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Any axes value other than purely vertical, including combined axes, declines the scroll.
        if (axes != ViewCompat.SCROLL_AXIS_VERTICAL)
            return false
        animator?.cancel()
        return true
    }

    /**
     * Remembers the last two scroll deltas and caches the bottom bar height.
     */
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        prevScrollDelta = scrollDelta
        scrollDelta = dy
        // Read once and reused for every later animation.
        if (barHeight == 0)
            barHeight = child.resources.getDimensionPixelSize(R.dimen.bottom_bar_height)
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    /**
     * Shows or hides the bottom bar when the scroll direction has changed.
     */
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        // Reacts only when the child is the ConstraintLayout with the nav_host_parent id; that
        // child must contain the bottom_navigation_layout view.
        if (child is ConstraintLayout && child.id == R.id.nav_host_parent) {
            val bar = child.findViewById<View>(R.id.bottom_navigation_layout)
            // Example: deltas 3 then -2 differ and -2 < 0, so the bar is shown. Deltas -4 then -4
            // are equal, so nothing animates.
            if (prevScrollDelta != scrollDelta)
                animateBottomBar(bar, scrollDelta < 0)
        }
    }

    /**
     * Re-anchors the snackbar on each change of a snackbar dependency, then defers to the base
     * class for the return value.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout)
            anchorToSnackbar(child, dependency)
        return super.onDependentViewChanged(parent, child, dependency)
    }

}
