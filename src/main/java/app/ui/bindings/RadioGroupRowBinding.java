/*
 * Binds a radio group row: inflate builds LayoutIds.radioGroupRow and optionally adds it to a
 * parent, then bind finds the RadioGroup and its label TextView under a LinearLayout root.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RadioGroupRowBinding implements ViewBinding {
    public final RadioGroup radioGroup;
    public final TextView label;

    private final LinearLayout root;

    private RadioGroupRowBinding(LinearLayout linearLayout, RadioGroup radioGroup, TextView textView) {
        this.root = linearLayout;
        this.radioGroup = radioGroup;
        this.label = textView;
    }

    public static RadioGroupRowBinding bind(View view) {
        // The group is looked up before the label, and i holds whichever ID failed, so a layout
        // missing both reports only ViewIds.radioGroup.
        int i = ViewIds.radioGroup;
        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, i);
        if (radioGroup != null) {
            i = ViewIds.radioGroupLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // Throws ClassCastException when the root is not a LinearLayout.
                return new RadioGroupRowBinding((LinearLayout) view, radioGroup, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RadioGroupRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached and then added by hand, so the returned view stays the row root; z
        // true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.radioGroupRow, viewGroup, false);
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
