/*
 * Binds a report filter's period picker, whose root view is itself a PickPeriodLayout, together
 * with the two TextViews found under it. bind looks up month and then twoMonth, throwing
 * NullPointerException with the resource name of the first one missing. It casts the root only
 * after both are found.
 */
package app.filter;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.pick_period.PickPeriodLayout;

import ge.beeline.odp.R;

/**
 * The period part of the report filter: an included PickPeriodLayout (the root) and its month and
 * two-month shortcuts.
 */
public final class CashFilterBinding implements ViewBinding {
    private final PickPeriodLayout rootView;

    public final PickPeriodLayout periodPicker;
    public final TextView month;
    public final TextView twoMonth;

    private CashFilterBinding(PickPeriodLayout rootView, TextView month, TextView twoMonth) {
        this.rootView = rootView;
        // periodPicker and rootView refer to the same object, so callers can reach the picker by
        // name as well as through getRoot.
        this.periodPicker = rootView;
        this.month = month;
        this.twoMonth = twoMonth;
    }

    @Override
    public PickPeriodLayout getRoot() {
        return rootView;
    }

    public static CashFilterBinding bind(View root) {
        TextView month = ViewBindings.findChildViewById(root, R.id.month);
        if (month == null) {
            throw missingView(root, R.id.month);
        }
        TextView twoMonth = ViewBindings.findChildViewById(root, R.id.twoMonth);
        if (twoMonth == null) {
            throw missingView(root, R.id.twoMonth);
        }
        return new CashFilterBinding((PickPeriodLayout) root, month, twoMonth);
    }

    /**
     * Builds the exception rather than throwing it, so each call site writes throw and the
     * compiler sees that bind ends there.
     */
    private static NullPointerException missingView(View root, int viewId) {
        String resourceName = root.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
