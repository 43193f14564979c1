/*
 * Binds a rating row: inflate builds LayoutIds.ratingRow and optionally appends it to a parent.
 * bind then resolves two TextViews, a ScaleRatingBar and a value TextView under a LinearLayout
 * root, so callers can set the rating and its text through public fields.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.willy.ratingbar.ScaleRatingBar;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RatingRowBinding implements ViewBinding {
    /**
     * Filled from ViewIds.text11; subtitle comes from ViewIds.text12.
     */
    public final TextView title;
    public final TextView subtitle;
    public final ScaleRatingBar ratingBar;
    public final TextView value;

    private final LinearLayout root;

    private RatingRowBinding(LinearLayout linearLayout, TextView textView, TextView textView2, ScaleRatingBar scaleRatingBar, TextView textView3) {
        this.root = linearLayout;
        this.title = textView;
        this.subtitle = textView2;
        this.ratingBar = scaleRatingBar;
        this.value = textView3;
    }

    public static RatingRowBinding bind(View view) {
        // Lookups run text11, text12, ratingBar, ratingValue, and i is reassigned before each, so
        // a null result reports that exact ID. Example: both texts exist but the bar does not, so
        // the message names ViewIds.ratingBar. A view with the right ID but a different class
        // fails the cast with ClassCastException before the null check runs.
        int i = ViewIds.text11;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.text12;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = ViewIds.ratingBar;
                ScaleRatingBar scaleRatingBar = (ScaleRatingBar) ViewBindings.findChildViewById(view, i);
                if (scaleRatingBar != null) {
                    i = ViewIds.ratingValue;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        return new RatingRowBinding((LinearLayout) view, textView, textView2, scaleRatingBar, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RatingRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z true with a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(LayoutIds.ratingRow, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public LinearLayout getRoot() {
        return this.root;
    }
}
