/*
 * Extends the material hide-on-scroll behavior so that vertical distance left unconsumed by the
 * nested scrolling target also moves the attached view. After the base class handles the event, a
 * positive leftover slides the view out and a negative one slides it back in, both animated.
 */
package com.evsario.components.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.HideViewOnScrollBehavior

class FixedNestedScrollBehavior<V : View>(
    context: Context,
    attrs: AttributeSet,
) : HideViewOnScrollBehavior<V>(context, attrs) {

    // Also hides or shows the view on scroll distance that the target did not consume
    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // Zero leftover, for example when the target consumed all the motion, adds nothing to what
        // the base class already did.
        if (dyUnconsumed > 0) {
            slideOut(child, true)
        } else if (dyUnconsumed < 0) {
            slideIn(child, true)
        }
    }
}
