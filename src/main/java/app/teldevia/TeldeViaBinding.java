/*
 * Binds the amount-picker layout by finding nine required children under a TeldeViaLayout root and
 * keeping them as final fields, so callers reach views without repeated lookups. bind is the only
 * way to get an instance. It checks each view in turn and casts the root, then either builds the
 * binding or throws an exception naming the first absent id. The root object fills both rootView
 * and amountPicker, so the two fields always hold the same view.
 */
package app.teldevia;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evsario.pick_amount.TeldeViaLayout;
import com.evsario.pick_amount.TeldeViaViewIds;

/**
 * Holds typed references to the pick-amount layout's child views; getRoot() returns the root layout.
 */
public final class TeldeViaBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object as amountPicker because bind passes the root for
     * both.
     */
    @NonNull
    private final TeldeViaLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView minValueView;

    @NonNull
    public final TextView maxValueView;

    @NonNull
    public final TextView stepView;

    @NonNull
    public final TextView currencyView;

    /**
     * Not a child: bind fills it from the root view itself, cast to TeldeViaLayout.
     */
    @NonNull
    public final TeldeViaLayout amountPicker;

    /**
     * Typed as TextInputEditText; if the id resolves to another view type, the implicit cast on
     * the generic lookup's result in bind throws ClassCastException.
     */
    @NonNull
    public final TextInputEditText amountInput;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView errorView;

    /**
     * Private, so every instance comes from bind after all nine lookups returned non-null views;
     * no argument is re-checked here.
     */
    private TeldeViaBinding(
        @NonNull final TeldeViaLayout rootView,
        @NonNull final TextView titleView,
        @NonNull final TextView minValueView,
        @NonNull final TextView maxValueView,
        @NonNull final TextView stepView,
        @NonNull final TextView currencyView,
        @NonNull final TeldeViaLayout amountPicker,
        @NonNull final TextInputEditText amountInput,
        @NonNull final TextView hintView,
        @NonNull final TextInputLayout inputLayout,
        @NonNull final TextView errorView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.minValueView = minValueView;
        this.maxValueView = maxValueView;
        this.stepView = stepView;
        this.currencyView = currencyView;
        this.amountPicker = amountPicker;
        this.amountInput = amountInput;
        this.hintView = hintView;
        this.inputLayout = inputLayout;
        this.errorView = errorView;
    }

    /**
     * Satisfies ViewBinding.getRoot and narrows the return type to TeldeViaLayout.
     */
    @NonNull
    @Override
    public TeldeViaLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one that is missing. i
     * always holds the id last looked up, so the exception at the end names the view that failed.
     * The root must itself be a TeldeViaLayout.
     */
    public static TeldeViaBinding bind(@NonNull final View rootView) {
        // Left unassigned here; the first lookup sets it unconditionally, so every path to the
        // throw reads a defined value.
        int i;

        // Assigning i before the lookup is what makes the final message accurate; moving the
        // assignment after the null check would report the previous view's id.
        i = TeldeViaViewIds.viewOne;
        final TextView titleView = ViewBindings.findChildViewById(rootView, i);

        if (titleView != null) {
            i = TeldeViaViewIds.viewTwo;
            final TextView minValueView = ViewBindings.findChildViewById(rootView, i);

            if (minValueView != null) {
                i = TeldeViaViewIds.viewThree;
                final TextView maxValueView = ViewBindings.findChildViewById(rootView, i);

                if (maxValueView != null) {
                    i = TeldeViaViewIds.viewFour;
                    final TextView stepView = ViewBindings.findChildViewById(rootView, i);

                    if (stepView != null) {
                        i = TeldeViaViewIds.viewFive;
                        final TextView currencyView = ViewBindings.findChildViewById(rootView, i);

                        if (currencyView != null) {
                            // The root view doubles as amountPicker, so this cast throws
                            // ClassCastException if the inflated root is not a TeldeViaLayout.
                            // This happens before the remaining lookups.
                            final TeldeViaLayout amountPicker = (TeldeViaLayout) rootView;
                            i = TeldeViaViewIds.viewSix;
                            final TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, i);

                            if (amountInput != null) {
                                i = TeldeViaViewIds.viewSeven;
                                final TextView hintView = ViewBindings.findChildViewById(rootView, i);

                                if (hintView != null) {
                                    i = TeldeViaViewIds.viewEight;
                                    final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, i);

                                    if (inputLayout != null) {
                                        i = TeldeViaViewIds.viewNine;
                                        final TextView errorView = ViewBindings.findChildViewById(rootView, i);

                                        if (errorView != null) {
                                            // The root is cast again here; this cannot fail,
                                            // because the same cast already passed above.
                                            return new TeldeViaBinding(
                                                (TeldeViaLayout) rootView,
                                                titleView,
                                                minValueView,
                                                maxValueView,
                                                stepView,
                                                currencyView,
                                                amountPicker,
                                                amountInput,
                                                hintView,
                                                inputLayout,
                                                errorView
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null. getResourceName turns the int id into its full
        // package:type/name string and throws Resources.NotFoundException if the root's resources
        // do not know the id.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(i)));

    }
}
