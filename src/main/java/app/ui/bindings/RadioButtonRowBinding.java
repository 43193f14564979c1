/*
 * Wraps a row layout whose root is a single RadioButton; bind only null-checks and casts it, and
 * inflate builds LayoutIds.radioButtonRow and can attach it to a parent.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class RadioButtonRowBinding implements ViewBinding {
    private final RadioButton rootView;

    private RadioButtonRowBinding(RadioButton radioButton) {
        this.rootView = radioButton;
    }

    public static RadioButtonRowBinding bind(View view) {
        // A null view raises NullPointerException with the message rootView; a root that is not a
        // RadioButton raises ClassCastException instead.
        if (view != null) {
            return new RadioButtonRowBinding((RadioButton) view);
        }
        throw new NullPointerException("rootView");
    }

    public static RadioButtonRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.radioButtonRow, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public RadioButton getRoot() {
        return this.rootView;
    }
}
