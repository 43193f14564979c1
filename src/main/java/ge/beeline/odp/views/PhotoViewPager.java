/*
 * A ViewPager whose touch interception catches exceptions from the base class, so a failing
 * intercept does not propagate.
 */
package ge.beeline.odp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;

public final class PhotoViewPager extends ViewPager {
    // Any exception while intercepting is printed and the event is not intercepted
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * This is the only public constructor, so the view must be created with a context and an
     * attribute set.
     */
    public PhotoViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap();
    }
}
