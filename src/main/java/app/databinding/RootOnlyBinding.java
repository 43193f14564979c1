/*
 * Wraps a layout that exposes only its root. inflate builds LayoutIds.rootOnly and optionally
 * attaches it to parent, and bind wraps whatever view it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import app.res.viewids.LayoutIds;

public final class RootOnlyBinding implements ViewBinding {
    private final View rootView;

    private RootOnlyBinding(
            View rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RootOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.rootOnly, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RootOnlyBinding bind(View rootView) {
        // No cast or child lookup happens here, so any non-null View is accepted, and null fails
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootOnlyBinding(rootView);
    }
}
