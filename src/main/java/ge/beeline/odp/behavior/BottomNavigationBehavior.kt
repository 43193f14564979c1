/*
 * Hides and reveals a bottom view inside a CoordinatorLayout by following vertical nested scrolls.
 * Each pre-scroll shifts the child's translationY by the scroll delta, kept between 0 and the
 * child's height. When the scroll stops, one reused animator snaps the child to fully shown or
 * fully hidden. Starting a new scroll cancels any running snap, and the scroll type recorded at
 * the start decides whether the stop may snap. Snackbars that become dependencies are anchored to
 * the child's top edge.
 */
package ge.beeline.odp.behavior

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import kotlin.math.max
import kotlin.math.min

@SuppressLint("RestrictedApi")
class BottomNavigationBehavior<V: View>(context: Context, attrs: AttributeSet): CoordinatorLayout.Behavior<V>(context, attrs) {
    /**
     * Created on the first snap and reused afterwards; its update listener stays bound to the
     * child it was first created for.
     */
    private var translationAnimator: ValueAnimator? = null

    //Scrolling type
    private var scrollType = 0

    //If neeed to snap to visible or invisible when scroll stoped.
    private var snapEnabled: Boolean = true

    /**
     * Accepts only purely vertical scrolls, and cancels any running snap so it does not fight the
     * new drag.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        if (axes != ViewCompat.SCROLL_AXIS_VERTICAL)
            return false
        scrollType = type
        translationAnimator?.cancel()
        return true
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        // && binds tighter than ||, so this returns when snapping is off, or when the scroll
        // started without touch and this stop is not a non-touch one.
        if(!snapEnabled || scrollType != ViewCompat.TYPE_TOUCH && type != ViewCompat.TYPE_NON_TOUCH)
            return

        when {
            // The child hides if it is already hidden by at least half. With height 56, a
            // translationY of 28 or more slides down to 56, and anything less slides back to 0.
            child.translationY >= child.height * 0.5f -> animateTranslation(child, false)
            else -> animateTranslation(child, true)
        }
    }

    private fun animateTranslation(child: V, isVisible: Boolean) {
        //Create animator if not exists
        if (translationAnimator == null) {
            translationAnimator = ValueAnimator().apply {
                interpolator = DecelerateInterpolator()
                duration = 150L
                addUpdateListener { applyAnimatedTranslation(child, it) }
            }
        } else {
            translationAnimator?.cancel()
        }

        val y = when {
            isVisible -> 0f
            else -> child.height.toFloat()
        }
        // Starts from the current translation, so a snap that was cancelled continues smoothly
        // instead of jumping.
        translationAnimator?.setFloatValues(child.translationY, y)
        translationAnimator?.start()
    }

    private fun applyAnimatedTranslation(view: View, animator: ValueAnimator){
        view.translationY = animator.animatedValue as Float
    }

    private fun adjustSnackbarLayout(child: V, snackbarLayout: Snackbar.SnackbarLayout) {
        if (snackbarLayout.layoutParams is CoordinatorLayout.LayoutParams) {
            val params = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams

            //set the snackBarLayout above the other view
            params.anchorId = child.id

            //set a different gravity
            params.anchorGravity = Gravity.TOP
            params.gravity = Gravity.TOP
            snackbarLayout.layoutParams = params
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            adjustSnackbarLayout(child, dependency)
        }
        return super.onDependentViewChanged(parent, child, dependency)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        val newYPosition = child.translationY + dy
        // The translation is clamped to 0..height: with height 56, translation 50 and dy 20 the
        // sum is 70, which is stored as 56. The consumed array is left untouched here.
        child.translationY = max(0f, min(child.height.toFloat(), newYPosition))
    }
}
