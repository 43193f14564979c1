/*
 * Static helpers for linear interpolation, plus one shared instance of each common interpolator.
 * lerp maps a fraction onto the span between two values, lerpRange clamps an input to a sub-range
 * and converts it to a fraction for lerp, and lerpInt does the same as lerp for ints.
 */
package app.anim;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimUtils
{

    public static float lerp(float startValue, float endValue, float fraction)
    {
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * Values at or below startRange give startValue, and values at or above endRange give
     * endValue. For example, a range of 0..10 with value 2.5 and values 100..200 gives fraction
     * 0.25 and result 125. When startRange equals endRange, one of the clamps always returns
     * first, so the division never runs with a zero span.
     */
    public static float lerpRange(float startValue, float endValue, float startRange, float endRange, float value)
    {
        if (value <= startRange)
        {
            return startValue;
        }
        else if (value >= endRange)
        {
            return endValue;
        }
        else
        {
            return lerp(startValue, endValue, (value - startRange) / (endRange - startRange));
        }
    }

    /**
     * Only the scaled difference is rounded, so start 10, end 13 and fraction 0.5 give 10 +
     * round(1.5) = 12.
     */
    public static int lerpInt(int startValue, int endValue, float fraction)
    {
        return startValue + Math.round(fraction * (endValue - startValue));
    }

    /**
     * These are single shared instances, so callers reuse them instead of allocating one per
     * animation.
     */
    public static final TimeInterpolator
            linearInterpolator = new LinearInterpolator(),
            fastOutSlowInInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator(),
            fastOutLinearInInterpolator = new androidx.interpolator.view.animation.FastOutLinearInInterpolator(),
            linearOutSlowInInterpolator = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator(),
            decelerateInterpolator = new DecelerateInterpolator();
}
