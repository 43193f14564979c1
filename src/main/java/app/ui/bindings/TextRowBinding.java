/*
 * Binds a one-line text row: inflate builds LayoutIds.textRow and optionally attaches it to a
 * parent, then bind pulls the TextView under ViewIds.rowText from its LinearLayout root.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TextRowBinding implements ViewBinding {
    public final TextView textView;

    private final LinearLayout root;

    private TextRowBinding(LinearLayout linearLayout, TextView textView) {
        this.root = linearLayout;
        this.textView = textView;
    }

    public static TextRowBinding bind(View view) {
        int i = ViewIds.rowText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        // With a single lookup, a failure always names ViewIds.rowText; a root that is not a
        // LinearLayout fails the cast with ClassCastException.
        if (textView != null) {
            return new TextRowBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TextRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z true requires a non-null viewGroup, because addView is called on it.
        View inflate = layoutInflater.inflate(LayoutIds.textRow, viewGroup, false);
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
