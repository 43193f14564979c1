/*
 * Wraps the footer layout, whose root is itself a TextView, so the binding holds only that root.
 * inflate creates the view and bind wraps it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evsario.ui_kit.UiKitLayouts;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private SingleViewBinding(@NonNull final TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SingleViewBinding bind(@NonNull final View rootView) {
        // The null check runs even with @NonNull, because that annotation is not enforced at run
        // time; a root that is not a TextView throws ClassCastException below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SingleViewBinding((TextView) rootView);
    }

    public static SingleViewBinding inflate(@NonNull final LayoutInflater layoutInflater,
        @NonNull final ViewGroup viewGroup, final boolean isAttachedToRoot) {
        final View view = layoutInflater.inflate(UiKitLayouts.layoutFooter, viewGroup, false);

        if (isAttachedToRoot) {
            // Attached only after inflation, so bind receives the inflated view, not the parent.
            viewGroup.addView(view);
        }
        return bind(view);
    }

}
