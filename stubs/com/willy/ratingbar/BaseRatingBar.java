/*
 * Stand-in for the ScaleRatingBar library, which no registry serves here: a row of five stars; a tap
 * on a star sets the rating to that star's number, fills the stars up to it and tells the listener.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * Draws five fixed stars whose rating changes only when a star is tapped, which sets a whole
 * number and calls the listener with fromUser true; unlike the library, the star count and step
 * size cannot be set, and the rating cannot be set or read from code.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;

    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        emptyDrawable = ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_off);
        filledDrawable = ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_on);
        for (int i = 0; i < NUM_STARS; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> setRating(stars, true));
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        showRating();
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        showRating();
    }

    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        showRating();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = rating;
        showRating();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            Drawable drawable = i < rating ? filledDrawable : emptyDrawable;
            Drawable.ConstantState state = drawable == null ? null : drawable.getConstantState();
            ((ImageView) getChildAt(i)).setImageDrawable(state == null ? drawable : state.newDrawable().mutate());
        }
    }
}
