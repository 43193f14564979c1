/*
 * Wraps an inflated check box row whose root view is itself the CheckBox, so bind does no child
 * lookups and getRoot hands back that same widget.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class CheckBoxRowBinding implements ViewBinding {
    private final CheckBox rootView;

    private CheckBoxRowBinding(CheckBox checkBox) {
        this.rootView = checkBox;
    }

    public static CheckBoxRowBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView; a non-null view that
        // is not a CheckBox fails the cast with ClassCastException instead.
        if (view != null) {
            return new CheckBoxRowBinding((CheckBox) view);
        }
        throw new NullPointerException("rootView");
    }

    public static CheckBoxRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.checkBoxRow, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public CheckBox getRoot() {
        return this.rootView;
    }
}
