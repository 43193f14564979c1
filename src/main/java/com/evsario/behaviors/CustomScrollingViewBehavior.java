package com.evsario.behaviors;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scrolling view behavior that sets the child's bottom padding to the
 * app bar's total scroll range plus its current top offset.
 */
public class CustomScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
	public CustomScrollingViewBehavior() {
		super();
	}

	public CustomScrollingViewBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		boolean changed = super.onDependentViewChanged(parent, child, dependency);
		// The dependency must be an AppBarLayout or the cast throws. Example: a scroll range of
		// 200 and a top of -50 give a bottom padding of 150, and fully collapsed (top -200) gives
		// 0.
		int bottomPadding = ((AppBarLayout) dependency).getTotalScrollRange() + dependency.getTop();
		child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bottomPadding);
		return changed;
	}
}
