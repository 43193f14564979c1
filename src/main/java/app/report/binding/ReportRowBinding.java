/*
 * Binds a report row's view tree to typed fields: inflate creates the row from
 * ReportLayouts.reportRow and passes it to bind, which looks up each required child by ID and
 * fails with a NullPointerException naming the first one missing. The LinearLayout root doubles as
 * getRoot() and rowLayout.
 */
package app.report.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.report.ReportIds;
import com.evsario.report.ReportLayouts;

public final class ReportRowBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final TextView countText;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView subtitleText;
    public final ImageView arrowImage;
    /**
     * Same object as the root; bind casts the root instead of searching for it.
     */
    public final LinearLayout rowLayout;

    private ReportRowBinding(
            LinearLayout rootLayout,
            TextView labelText,
            TextView valueText,
            ImageView iconImage,
            TextView subtitleText,
            ImageView arrowImage,
            LinearLayout rowLayout,
            TextView countText
    ) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.rowLayout = rowLayout;
        this.countText = countText;
    }

    /**
     * Lookups run in a fixed order and stop at the first absent ID; a child of the wrong type
     * fails its cast with ClassCastException, and a root that is not a LinearLayout fails at the
     * root cast.
     */
    public static ReportRowBinding bind(View root) {
        TextView labelText = (TextView) ViewBindings.findChildViewById(root, ReportIds.labelText);
        if (labelText == null) {
            throw missingView(root, ReportIds.labelText);
        }

        TextView valueText = (TextView) ViewBindings.findChildViewById(root, ReportIds.valueText);
        if (valueText == null) {
            throw missingView(root, ReportIds.valueText);
        }

        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, ReportIds.iconImage);
        if (iconImage == null) {
            throw missingView(root, ReportIds.iconImage);
        }

        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, ReportIds.subtitleText);
        if (subtitleText == null) {
            throw missingView(root, ReportIds.subtitleText);
        }

        ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(root, ReportIds.arrowImage);
        if (arrowImage == null) {
            throw missingView(root, ReportIds.arrowImage);
        }

        LinearLayout rowLayout = (LinearLayout) root;

        TextView countText = (TextView) ViewBindings.findChildViewById(root, ReportIds.countText);
        if (countText == null) {
            throw missingView(root, ReportIds.countText);
        }

        return new ReportRowBinding(
                (LinearLayout) root,
                labelText,
                valueText,
                iconImage,
                subtitleText,
                arrowImage,
                rowLayout,
                countText
        );
    }

    public static ReportRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view, so the inflated row itself is returned and bound.
        View view = inflater.inflate(ReportLayouts.reportRow, parent, false);
        // Attaching by hand needs a non-null parent; with attachToParent true and a null parent,
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Returned, not thrown, so each caller's throw statement ends its branch; the message carries
     * the ID's resource name from getResourceName.
     */
    private static NullPointerException missingView(View root, int viewId) {
        String resourceName = root.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
