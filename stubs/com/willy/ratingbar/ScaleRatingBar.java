/*
 * Stand-in for the ScaleRatingBar library, which no registry serves here: the star row of
 * BaseRatingBar, as laid out by the layouts under this name.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
