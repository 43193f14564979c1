/*
 * Binds the image-and-text layout: inflate builds it from LayoutIds.imageText and optionally adds
 * it to a parent, then bind fetches two ImageViews and a TextView under the ConstraintLayout root,
 * failing with a NullPointerException that names the first missing ID.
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

public final class ImageTextBinding implements ViewBinding {
    /**
     * Filled from ViewIds.icon; secondIcon comes from ViewIds.secondaryIcon and label from
     * ViewIds.label.
     */
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView label;

    private final ConstraintLayout root;

    private ImageTextBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.root = constraintLayout;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.label = textView;
    }

    public static ImageTextBinding bind(View view) {
        // Lookups go icon, secondaryIcon, label, and i tracks the current one, so the exception
        // reports the first absent ID. Example: when only the first icon exists, the message names
        // ViewIds.secondaryIcon.
        int i = ViewIds.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.secondaryIcon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = ViewIds.label;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new ImageTextBinding((ConstraintLayout) view, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageTextBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with false yields a detached root that the caller must attach.
        return inflate(layoutInflater, null, false);
    }

    public static ImageTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Adding the view by hand after a detached inflate keeps the returned view the layout
        // root; z true with a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(LayoutIds.imageText, viewGroup, false);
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
