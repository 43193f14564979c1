/*
 * Binds a card layout whose root is a CardView and keeps six required child views in public final
 * fields. bind looks the children up by ID in a fixed order and stops at the first one that is
 * missing, throwing with that view's resource name. getRoot returns the root card.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.evsario.balance_transfer.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BalanceCardBinding implements ViewBinding {
    public final Button actionButton;
    public final CardView card;
    public final LinearLayout contentLayout;
    public final TextView footerText;
    public final ProgressBar progressBar;
    private final CardView rootView;
    public final NestedScrollView scrollView;
    public final TextView titleText;

    /**
     * bind passes the same CardView for cardView and cardView2, so rootView and card always refer
     * to the root.
     */
    private BalanceCardBinding(CardView cardView, CardView cardView2, Button button, TextView textView, LinearLayout linearLayout, ProgressBar progressBar, NestedScrollView nestedScrollView, TextView textView2) {
        this.rootView = cardView;
        this.card = cardView2;
        this.actionButton = button;
        this.titleText = textView;
        this.contentLayout = linearLayout;
        this.progressBar = progressBar;
        this.scrollView = nestedScrollView;
        this.footerText = textView2;
    }

    public static BalanceCardBinding bind(View view) {
        // This cast runs before any lookup, so a root that is not a CardView throws
        // ClassCastException instead of the missing-view error.
        CardView cardView = (CardView) view;
        // id is set before each lookup so that, on failure, it still holds the ID that was not
        // found; e.g. if titleText is missing, the message names titleText, not actionButton.
        int id = ViewIds.actionButton;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds.titleText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ViewIds.contentLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = ViewIds.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = ViewIds.scrollView;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                        if (nestedScrollView != null) {
                            id = ViewIds.footerText;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                return new BalanceCardBinding(cardView, cardView, button, textView, linearLayout, progressBar, nestedScrollView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
