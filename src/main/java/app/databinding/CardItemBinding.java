/*
 * Binds a card layout whose root is a CardView with one required TextView. inflate builds the view
 * from LayoutIds.cardItem and hands it to bind, which finds the child under ViewIds.text and wraps
 * both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.viewids.LayoutIds;
import res.ViewIds;
import androidx.cardview.widget.CardView;

public final class CardItemBinding implements ViewBinding {
    private final CardView rootCard;

    public final TextView titleText;

    private CardItemBinding(
            CardView rootCard,
            TextView titleText
    ) {
        this.rootCard = rootCard;
        this.titleText = titleText;
    }

    @Override
    public CardView getRoot() {
        return rootCard;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive layout params from it
        // while the caller decides whether to attach. If attachToParent is true, parent must be
        // non-null because addView is called on it.
        View view = inflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardItemBinding bind(View rootView) {
        int id;
        TextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.text);
        // A missing child stops binding with a NullPointerException that names the resource.
        if (titleText == null) {
            id = ViewIds.text;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to CardView, so a layout with another root type fails here with
        // ClassCastException.
        return new CardItemBinding((CardView) rootView, titleText);
    }
}
