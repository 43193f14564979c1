/*
 * Turns a release over a TextView's right-hand compound drawable into a click, using index
 * constants that CommandGroupLayout also uses.
 */
package com.evsario.command_group

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class DrawableClickListener
/**
 * Constructor for the OnTouchListener.
 * @property listener The OnClickListener which will perform the actual task.
 */
    (private val listener: View.OnClickListener?) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v is TextView) {
            if (event.action == MotionEvent.ACTION_UP) {
                val actionX = event.x
                val drawableX = v.compoundDrawables[DRAWABLE_RIGHT].bounds.width()

                // Hit test from the right edge: with width 300 and a 48-pixel drawable, a release
                // at x 252 or more fires the listener.
                if (actionX >= v.width - drawableX) {
                    listener?.onClick(v)
                }
            }
        }
        // Returns true for every event, so the touch is consumed whether or not it hit.
        return true
    }

    companion object {
        const val DRAWABLE_LEFT = 0
        const val DRAWABLE_TOP = 1
        const val DRAWABLE_RIGHT = 2
        const val DRAWABLE_BOTTOM = 3
    }
}
