/*
 * Binds the dialog layout. inflate creates the view tree, and bind pulls four required children
 * out by id into final fields, with getRoot returning a ConstraintLayout root. Lookups run in a
 * fixed order and stop at the first missing view, whose id is named in the thrown
 * NullPointerException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsario.ui_kit.UiKitLayouts;
import com.evsario.ui_kit.UiKitViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView actionView;

    /**
     * Typed as plain View, so any view class at that id satisfies the lookup.
     */
    @NonNull
    public final View dividerView;

    private DialogBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView titleView,
        @NonNull final TextView subtitleView, @NonNull final TextView actionView, @NonNull final View dividerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogBinding bind(@NonNull final View rootView) {
        int i;

        i = UiKitViewIds.viewIdK;
        final TextView titleView = ViewBindings.findChildViewById(rootView, i);

        if (titleView != null) {
            i = UiKitViewIds.viewIdR;
            final TextView subtitleView = ViewBindings.findChildViewById(rootView, i);

            if (subtitleView != null) {
                i = UiKitViewIds.viewIdW;
                final TextView actionView = ViewBindings.findChildViewById(rootView, i);

                if (actionView != null) {
                    i = UiKitViewIds.dialogCloseId;
                    final View dividerView = ViewBindings.findChildViewById(rootView, i);

                    if (dividerView != null) {
                        // The root is cast only after all four children are found, so a missing
                        // child is reported before a wrong root type, which would throw
                        // ClassCastException.
                        return new DialogBinding((ConstraintLayout) rootView, titleView,
                            subtitleView, actionView, dividerView);
                    }
                }
            }
        }

        // i holds the id of the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(i)));

    }

    @NonNull
    public static DialogBinding inflate(@NonNull final LayoutInflater layoutInflater,
        @Nullable final ViewGroup viewGroup, final boolean isAttachedToRoot) {
        // Passing viewGroup while not attaching lets the inflater build layout params from the
        // parent; attaching happens separately below. With isAttachedToRoot true, viewGroup must
        // be non-null or addView throws.
        final View view = layoutInflater.inflate(UiKitLayouts.layoutDialog, viewGroup, false);

        if (isAttachedToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

}
