/*
 * Binds a list item: a LinearLayout root with three required TextViews for label, value and
 * detail, found by ID. inflate builds the layout and delegates to bind, which resolves the
 * children in that order and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsario.balance_transfer.LayoutIds;
import com.evsario.balance_transfer.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding implements ViewBinding {
    public final TextView detailText;
    public final TextView labelText;
    private final LinearLayout rootView;
    public final TextView valueText;

    private ItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.labelText = textView;
        this.valueText = textView2;
        this.detailText = textView3;
    }

    public static ItemBinding bind(View view) {
        int id = ViewIds.labelText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.valueText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.detailText;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    // The root is cast last, so a missing child is reported before a wrong root
                    // type.
                    return new ItemBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand means root is always the item
        // layout itself; if attach were true, inflate would return the parent instead.
        View root = layoutInflater.inflate(LayoutIds.item, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on
        // it.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
