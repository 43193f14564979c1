/*
 * Exposes a Drawable's integer alpha as an animatable property, passing straight through to
 * setAlpha and getAlpha. The shared drawableAlpha field is the only instance, since the
 * constructor is private.
 */
package app.anim;

import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * Animator property used to set a {@link Drawable}'s alpha.
 */
@SuppressWarnings("WeakerAccess")
public class DrawableAlphaProperty extends Property<Drawable, Integer>
{
    public static final Property<Drawable, Integer> drawableAlpha = new DrawableAlphaProperty();

    private DrawableAlphaProperty()
    {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable drawable)
    {
        return getDrawableAlpha(drawable);
    }

    @Override
    public void set(Drawable drawable, Integer alpha)
    {
        setDrawableAlpha(drawable, alpha);
    }

    @SuppressWarnings("unused")
    public void setDrawableAlpha(Drawable drawable, Integer alpha)
    {
        // Drawable alpha uses the 0 to 255 scale, so animate between those bounds. Unboxing a null
        // alpha throws NullPointerException.
        drawable.setAlpha(alpha);
    }

    public Integer getDrawableAlpha(Drawable drawable)
    {
        return drawable.getAlpha();
    }
}
