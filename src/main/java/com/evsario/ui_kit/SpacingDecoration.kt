/*
 * Adds vertical spacing around RecyclerView items, converting the dp values to pixels once in the
 * constructor; the three-argument form gives the first item's top and the last item's bottom their
 * own sizes.
 */
package com.evsario.ui_kit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.dpToPx

class SpacingDecoration : RecyclerView.ItemDecoration {
    private var spacing: Int
    /**
     * -1 means unset, so the one-argument constructor gives every item the same spacing.
     */
    private var firstItemTop = -1
    private var lastItemBottom = -1

    constructor(spacing: Int) {
        this.spacing = dpToPx(spacing)
    }

    constructor(spacingBottomLast: Int, spacingTopFirst: Int, spacing: Int) {
        this.spacing = dpToPx(spacing)
        firstItemTop = dpToPx(spacingTopFirst)
        lastItemBottom = dpToPx(spacingBottomLast)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager != null) {
            val adapterPosition = layoutManager.getPosition(view)
            // The first-item branch is checked first, so in a one-item list position 0 takes it
            // and the last-item bottom is never applied.
            if (firstItemTop >= 0 && adapterPosition == 0) {
                outRect.top = firstItemTop
                outRect.bottom = spacing
            } else if (lastItemBottom >= 0 && adapterPosition == state.itemCount - 1) {
                outRect.bottom = lastItemBottom
                outRect.top = spacing
            } else {
                outRect.top = spacing
                outRect.bottom = spacing
            }
        }
    }
}
