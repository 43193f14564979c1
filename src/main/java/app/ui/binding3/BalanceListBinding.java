/*
 * Binds a list screen rooted at a SwipeRefreshLayout. bind resolves five required children by ID
 * in order: header text, container, recycler, summary card, empty text. The first missing child
 * stops binding with a NullPointerException naming it. getRoot returns the root layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsario.balance_transfer.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BalanceListBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView emptyText;
    public final TextView headerText;
    public final RecyclerView recyclerView;
    private final SwipeRefreshLayout refreshLayout;
    /**
     * Holds the same root object as the private refreshLayout, because bind passes
     * swipeRefreshLayout for both fields.
     */
    public final SwipeRefreshLayout refreshView;
    public final CardView summaryCard;

    private BalanceListBinding(SwipeRefreshLayout swipeRefreshLayout, TextView textView, LinearLayout linearLayout, RecyclerView recyclerView, CardView cardView, SwipeRefreshLayout swipeRefreshLayout2, TextView textView2) {
        this.refreshLayout = swipeRefreshLayout;
        this.headerText = textView;
        this.container = linearLayout;
        this.recyclerView = recyclerView;
        this.summaryCard = cardView;
        this.refreshView = swipeRefreshLayout2;
        this.emptyText = textView2;
    }

    public static BalanceListBinding bind(View view) {
        // Each id assignment precedes its lookup, so the failure message names the view that was
        // missing.
        int id = ViewIds.headerText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = ViewIds.summaryCard;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                    if (cardView != null) {
                        // The root is cast only after four children are found, so a missing
                        // earlier child is reported before a wrong root type would raise
                        // ClassCastException.
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                        id = ViewIds.emptyText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            return new BalanceListBinding(swipeRefreshLayout, textView, linearLayout, recyclerView, cardView, swipeRefreshLayout, textView2);
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID left in id into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return this.refreshLayout;
    }
}
