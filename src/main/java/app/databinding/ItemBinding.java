/*
 * Binds an item layout whose root is a ConstraintLayout with nine required descendants: three
 * images, a content LinearLayout, title and subtitle texts, a NestedScrollView, a RecyclerView and
 * an action image. inflate builds LayoutIds.item, optionally attaches it to parent, and then calls
 * bind. bind looks up each child by ID, stops at the first one missing, and builds the binding.
 * The root is exposed twice, through getRoot and through containerLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemBinding implements ViewBinding {
    /**
     * This is the same object as containerLayout, since both are set from the cast root view in
     * bind.
     */
    private final ConstraintLayout rootLayout;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final ImageView imageThird;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    /**
     * This is not a separate child. bind assigns the root view itself here, so it equals
     * getRoot().
     */
    public final ConstraintLayout containerLayout;

    public final NestedScrollView scrollView;

    public final TextView subtitleText;

    public final RecyclerView recyclerView;

    public final ImageView actionImage;

    private ItemBinding(
            ConstraintLayout rootLayout,
            ImageView imageFirst,
            ImageView imageSecond,
            ImageView imageThird,
            LinearLayout contentLayout,
            TextView titleText,
            ConstraintLayout containerLayout,
            NestedScrollView scrollView,
            TextView subtitleText,
            RecyclerView recyclerView,
            ImageView actionImage
    ) {
        this.rootLayout = rootLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.actionImage = actionImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, which lets attachToParent decide. A
        // null parent with attachToParent set to true fails at addView.
        View view = inflater.inflate(LayoutIds.item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemBinding bind(View rootView) {
        // id records only which lookup failed, so the exception can name that resource.
        int id;
        // Each lookup follows one pattern: find the view, and if it is absent, throw a
        // NullPointerException naming the resource. The first absent view ends binding, so views
        // after it are never checked.
        ImageView imageFirst = ViewBindings.findChildViewById(rootView, ViewIds.imageFirst);
        if (imageFirst == null) {
            id = ViewIds.imageFirst;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ImageView imageSecond = ViewBindings.findChildViewById(rootView, ViewIds.imageSecond);
        if (imageSecond == null) {
            id = ViewIds.imageSecond;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ImageView imageThird = ViewBindings.findChildViewById(rootView, ViewIds.imageThird);
        if (imageThird == null) {
            id = ViewIds.imageThird;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, ViewIds.contentLayout);
        if (contentLayout == null) {
            id = ViewIds.contentLayout;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.titleText);
        if (titleText == null) {
            id = ViewIds.titleText;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast here rather than looked up by ID. Because the cast comes after five
        // lookups, a root that is not a ConstraintLayout throws ClassCastException only once those
        // children have been found.
        ConstraintLayout containerLayout = (ConstraintLayout) rootView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, ViewIds.scrollView);
        if (scrollView == null) {
            id = ViewIds.scrollView;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        TextView subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.subtitleText);
        if (subtitleText == null) {
            id = ViewIds.subtitleText;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
        if (recyclerView == null) {
            id = ViewIds.recyclerView;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ImageView actionImage = ViewBindings.findChildViewById(rootView, ViewIds.actionImage);
        if (actionImage == null) {
            id = ViewIds.actionImage;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // containerLayout is passed twice, so rootLayout and the public containerLayout field hold
        // the same view.
        return new ItemBinding(
                containerLayout,
                imageFirst,
                imageSecond,
                imageThird,
                contentLayout,
                titleText,
                containerLayout,
                scrollView,
                subtitleText,
                recyclerView,
                actionImage
        );
    }
}
