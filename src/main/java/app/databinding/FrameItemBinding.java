/*
 * Binds a layout whose root is a LinearLayout holding a FrameLayout and a TextView. inflate builds
 * the view from LayoutIds.frameItem, optionally attaches it, and then calls bind. bind looks up
 * the children under ViewIds.frameContainer and ViewIds.text and wraps the root with both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.viewids.LayoutIds;
import res.ViewIds;

public final class FrameItemBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final FrameLayout letterNewsIconContaner;

    public final TextView captionText;

    private FrameItemBinding(
            LinearLayout rootLayout,
            FrameLayout letterNewsIconContaner,
            TextView captionText
    ) {
        this.rootLayout = rootLayout;
        this.letterNewsIconContaner = letterNewsIconContaner;
        this.captionText = captionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static FrameItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so attachToParent set to true
        // requires a non-null parent.
        View view = inflater.inflate(LayoutIds.frameItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameItemBinding bind(View rootView) {
        // id is set only just before a throw, so the exception message can name the resource that
        // was missing.
        int id;
        // Lookups run in field order, and the first missing view throws a NullPointerException
        // naming its resource, so later views are not checked.
        FrameLayout letterNewsIconContaner = ViewBindings.findChildViewById(rootView, ViewIds.frameContainer);
        if (letterNewsIconContaner == null) {
            id = ViewIds.frameContainer;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        TextView captionText = ViewBindings.findChildViewById(rootView, ViewIds.text);
        if (captionText == null) {
            id = ViewIds.text;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new FrameItemBinding((LinearLayout) rootView, letterNewsIconContaner, captionText);
    }
}
