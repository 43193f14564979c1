package com.evsario.components.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * A row whose last child (the main view) can be dragged to the left to reveal the first child
 * (the secondary view) behind it. A release past half the secondary view's width opens the row,
 * otherwise it closes.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var mainOffset = 0

    private val mainView: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    private val revealWidth: Int
        get() = if (childCount > 1) getChildAt(0).width else 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === mainView && revealWidth > 0

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(-revealWidth, 0)

        override fun getViewHorizontalDragRange(child: View): Int = revealWidth

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            mainOffset = left
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val open = xvel < 0f || (xvel == 0f && releasedChild.left < -revealWidth / 2)
            dragHelper.settleCapturedViewAt(if (open) -revealWidth else 0, releasedChild.top)
            postInvalidateOnAnimation()
        }
    })

    val isOpened: Boolean
        get() = mainOffset != 0

    fun open(animation: Boolean) = moveTo(-revealWidth, animation)

    fun close(animation: Boolean) = moveTo(0, animation)

    private fun moveTo(left: Int, animation: Boolean) {
        val main = mainView ?: return
        if (animation) {
            if (dragHelper.smoothSlideViewTo(main, left, main.top)) postInvalidateOnAnimation()
        } else {
            dragHelper.abort()
            main.offsetLeftAndRight(left - main.left)
            mainOffset = left
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A new layout puts the main view back where the drag left it.
        mainView?.offsetLeftAndRight(mainOffset)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }
}
