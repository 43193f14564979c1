/*
 * Binds a header layout with a LinearLayout root and four required children: a divider, a label
 * TextView, an ImageView and a value TextView. inflate builds LayoutIds.header, optionally adds it
 * to parent, and delegates to bind. bind finds each child by ID and builds the binding from them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.viewids.LayoutIds;
import res.ViewIds;

public final class HeaderBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final View dividerView;

    public final TextView labelText;

    public final ImageView iconImage;

    public final TextView valueText;

    private HeaderBinding(
            LinearLayout rootLayout,
            View dividerView,
            TextView labelText,
            ImageView iconImage,
            TextView valueText
    ) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so a null parent with
        // attachToParent set to true fails at addView.
        View view = inflater.inflate(LayoutIds.header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HeaderBinding bind(View rootView) {
        // id holds only the ID of the view that failed, for use in the exception message.
        int id;
        // Children are checked in the order divider, label, icon, value. The first missing one
        // throws a NullPointerException naming its resource, and the rest are skipped.
        View dividerView = ViewBindings.findChildViewById(rootView, ViewIds.dividerView);
        if (dividerView == null) {
            id = ViewIds.dividerView;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        TextView labelText = ViewBindings.findChildViewById(rootView, ViewIds.labelText);
        if (labelText == null) {
            id = ViewIds.labelText;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ImageView iconImage = ViewBindings.findChildViewById(rootView, ViewIds.iconImage);
        if (iconImage == null) {
            id = ViewIds.iconImage;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // valueText is looked up under ViewIds.text, the same ID the other item bindings use for
        // their text view.
        TextView valueText = ViewBindings.findChildViewById(rootView, ViewIds.text);
        if (valueText == null) {
            id = ViewIds.text;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new HeaderBinding((LinearLayout) rootView, dividerView, labelText, iconImage, valueText);
    }
}
