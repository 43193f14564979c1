/*
 * Declares padding, background and visibility operations that an overlay view must expose.
 */
package app.view2;

import android.graphics.drawable.Drawable;

public interface OverlayView {
    void setPadding(int left, int top, int right, int bottom);
    void setBackground(Drawable background);
    boolean isVisible();
}
