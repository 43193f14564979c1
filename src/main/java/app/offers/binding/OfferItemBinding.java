/*
 * Binds an offer item view. inflate builds the view from OfferLayout.offerItemLayout and passes it
 * to bind, which finds the image and title children by the ids in OfferIds and wraps them with the
 * root. bind either returns a binding with both children set or throws.
 */
package app.offers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsario.ui_kit.AsyncImageView;

import app.offers.OfferIds;
import app.offers.OfferLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfferItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AsyncImageView image;
    public final TextView title;

    private OfferItemBinding(ConstraintLayout rootView, AsyncImageView image, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id always holds the last id tried. A missing image therefore reports offerImage, while a
     * present image with a missing title reports offerTitle.
     */
    public static OfferItemBinding bind(View rootView) {
        int id;
        id = OfferIds.offerImage;
        AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = OfferIds.offerTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // The root itself must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return new OfferItemBinding((ConstraintLayout) rootView, image, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OfferItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here parent only lends layout parameters, and attaching waits for addView. If
        // attachToParent is true and parent is null, that addView call throws
        // NullPointerException.
        View root = inflater.inflate(OfferLayout.offerItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
