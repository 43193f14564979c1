/*
 * Binds the card layout. inflate builds the view tree from LayoutIds.constraintCard, optionally
 * attaches it to a parent, and passes it to bind. bind looks up nine required children by ID and
 * keeps them in public final fields alongside the ConstraintLayout root. A missing child aborts
 * binding with a NullPointerException naming that ID, so a binding exists only when every field is
 * non-null.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ConstraintCardBinding implements ViewBinding {
    /**
     * Filled from ViewIds.headerText, while footer below is filled from ViewIds.titleText.
     */
    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView detail;
    public final TextView caption;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final TextView footer;

    private final ConstraintLayout root;

    private ConstraintCardBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4, View view, View view2, View view3, TextView textView5) {
        this.root = constraintLayout;
        this.title = textView;
        this.icon = imageView;
        this.subtitle = textView2;
        this.detail = textView3;
        this.caption = textView4;
        this.divider1 = view;
        this.divider2 = view2;
        this.divider3 = view3;
        this.footer = textView5;
    }

    public static ConstraintCardBinding bind(View view) {
        // i always holds the ID being tried, so when a lookup returns null and control falls
        // through to the throw, the message names exactly that ID. Lookups run in the order
        // written and stop at the first gap. Example: header and icon are found but subtitleText
        // is missing, so i equals ViewIds.subtitleText, and only that ID is reported even if later
        // IDs are missing too.
        int i = ViewIds.headerText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = ViewIds.subtitleText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = ViewIds.detailText;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = ViewIds.captionText;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            i = ViewIds.divider1;
                            View view2 = ViewBindings.findChildViewById(view, i);
                            if (view2 != null) {
                                i = ViewIds.divider2;
                                View view3 = ViewBindings.findChildViewById(view, i);
                                if (view3 != null) {
                                    i = ViewIds.divider3;
                                    View view4 = ViewBindings.findChildViewById(view, i);
                                    if (view4 != null) {
                                        i = ViewIds.titleText;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView5 != null) {
                                            // Arguments are positional and must follow the
                                            // constructor's order; the root cast fails with
                                            // ClassCastException if the layout's top view is not a
                                            // ConstraintLayout.
                                            return new ConstraintCardBinding((ConstraintLayout) view, textView, imageView, textView2, textView3, textView4, view2, view3, view4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ConstraintCardBinding inflate(LayoutInflater layoutInflater) {
        // Produces a detached view: with a null parent and false, nothing is added anywhere, and
        // the caller must attach getRoot itself.
        return inflate(layoutInflater, null, false);
    }

    public static ConstraintCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the inflated root itself rather than the
        // parent, which bind needs for its cast; z true with a null viewGroup throws
        // NullPointerException at addView.
        View inflate = layoutInflater.inflate(LayoutIds.constraintCard, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
