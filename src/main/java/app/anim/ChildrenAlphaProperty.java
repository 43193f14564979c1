/*
 * An animatable float property that applies one alpha to every direct child of a ViewGroup. It
 * records the value in a view tag, because the children alone cannot report a single value. get
 * reads that tag back and gives 1 when nothing was set. Instances come only from the shared
 * childrenAlpha field, since the constructor is private.
 */
package app.anim;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

/**
 * Sets the alpha value of all the children of a {@link ViewGroup}.
 *
 */
@SuppressWarnings("WeakerAccess")
public class ChildrenAlphaProperty extends Property<ViewGroup, Float>
{
    public static final Property<ViewGroup, Float>
            childrenAlpha = new ChildrenAlphaProperty("childrenAlpha");

    private ChildrenAlphaProperty(String name)
    {
        super(Float.class, name);
    }

    public void setChildrenAlpha(ViewGroup viewGroup, Float value)
    {
        // Unboxing here throws NullPointerException for a null value, before the tag or any child
        // is touched.
        float alpha = value;
        //save the alpha value so it can be retrieved by getChildrenAlpha
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, value);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }

    @Override
    public Float get(ViewGroup object)
    {
        return getChildrenAlpha(object);
    }

    @Override
    public void set(ViewGroup object, Float value)
    {
        setChildrenAlpha(object, value);
    }

    /**
     * Only the tag is read, so alpha set directly on a child is not reflected. A tag set by other
     * code to a non-Float would fail the cast.
     */
    public Float getChildrenAlpha(ViewGroup viewGroup)
    {
        Float value = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        return value != null ? value : 1f;
    }
}
