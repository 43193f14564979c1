/*
 * Binds an input row: inflate builds LayoutIds.inputRow and optionally appends it to a parent.
 * bind then resolves an icon, a label, a Material text field and a further TextView under a
 * LinearLayout root, and throws a NullPointerException named after the first ID it cannot find.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class InputRowBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView label;
    public final TextInputEditText input;
    /**
     * Filled from ViewIds.titleText, not from an ID named hint.
     */
    public final TextView hint;

    private final LinearLayout root;

    private InputRowBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextInputEditText textInputEditText, TextView textView2) {
        this.root = linearLayout;
        this.icon = imageView;
        this.label = textView;
        this.input = textInputEditText;
        this.hint = textView2;
    }

    public static InputRowBinding bind(View view) {
        // Lookup order is inputIcon, inputLabel, inputField, titleText. i is updated before each
        // lookup, so the thrown message names the ID that came back null. Example: icon and label
        // are found but inputField is absent, so the message names ViewIds.inputField.
        int i = ViewIds.inputIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.inputLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.inputField;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                if (textInputEditText != null) {
                    i = ViewIds.titleText;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The root cast fails with ClassCastException if the layout's top view is
                        // not a LinearLayout.
                        return new InputRowBinding((LinearLayout) view, imageView, textView, textInputEditText, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static InputRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Callers wanting a detached row pass null and false; z true with a null viewGroup throws
        // at addView.
        View inflate = layoutInflater.inflate(LayoutIds.inputRow, viewGroup, false);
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
