/*
 * A ViewDragHelper drives the swipe: its callback captures only the front child, keeps its left
 * edge between minus the back width and zero, and settles it at one end on release. open and close
 * reach the same two positions from code. Touch events go to the helper, and computeScroll
 * advances each settle animation.
 */
package com.evsario.components.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * Row whose last child (the front) can be dragged to the left to reveal the first child (the back
 * layer) below it. The front settles either open (moved by the back layer's width) or closed.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val front: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val back: View? get() = if (childCount > 1) getChildAt(0) else null

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === front

        override fun getViewHorizontalDragRange(child: View) = back?.width ?: 0

        // Example: with a 200 px back layer, a left of -250 becomes -200 and a left of 30 becomes
        // 0.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(-(back?.width ?: 0), 0)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val range = back?.width ?: 0
            // Any leftward fling opens and any rightward fling closes. With no velocity, the
            // position decides: with a range of 200, a left of -120 opens and a left of -80
            // closes.
            val open = xvel < 0 || (xvel == 0f && releasedChild.left < -range / 2)
            dragHelper.settleCapturedViewAt(if (open) -range else 0, releasedChild.top)
            invalidate()
        }
    })

    fun open(animation: Boolean) = moveFront(-(back?.width ?: 0), animation)

    fun close(animation: Boolean) = moveFront(0, animation)

    private fun moveFront(left: Int, animation: Boolean) {
        val view = front ?: return
        if (animation) {
            dragHelper.smoothSlideViewTo(view, left, view.top)
            invalidate()
        } else {
            // offsetLeftAndRight takes a delta, so closing from a left of -200 shifts the front by
            // +200.
            view.offsetLeftAndRight(left - view.left)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) invalidate()
    }
}
