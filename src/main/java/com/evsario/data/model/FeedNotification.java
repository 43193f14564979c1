/*
 * Holds one feed notification's title, message, show time, action text, click listener, icon
 * drawable and an int resource id.
 */
package com.evsario.data.model;

import android.graphics.drawable.Drawable;
import android.view.View;

public class FeedNotification {
    private String title;
    private String message;
    private long showTime = -1L;
    private String actionText;
    private View.OnClickListener action;
    private Drawable icon;
    private int testResId;

    public static class Builder {
        /**
         * The builder owns a single FeedNotification created with it, and its private constructor
         * limits creation to code inside FeedNotification.
         */
        private final FeedNotification result = new FeedNotification();

        private Builder() {
        }
    }
}
