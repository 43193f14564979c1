/*
 * Binds the report screen's root LinearLayout to its included filter and its details button. bind
 * looks up each child by id, wraps the filter view in its own binding, and throws a
 * NullPointerException naming the first missing id.
 */
package app.report.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ge.beeline.odp.R;

/**
 * The report period screen: the filter (an included ReportFilterLayout) and the details button.
 */
public final class FragmentReportBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ReportFilterBinding reportFilter;
    public final Button detailsButton;

    private FragmentReportBinding(LinearLayout rootView, ReportFilterBinding reportFilter, Button detailsButton) {
        this.rootView = rootView;
        this.reportFilter = reportFilter;
        this.detailsButton = detailsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentReportBinding bind(View root) {
        // The filter is looked up first, so a layout that lacks both views reports report_filter.
        View filterView = ViewBindings.findChildViewById(root, R.id.report_filter);
        if (filterView == null) {
            throw missingView(root, R.id.report_filter);
        }
        ReportFilterBinding reportFilter = ReportFilterBinding.bind(filterView);
        Button detailsButton = ViewBindings.findChildViewById(root, R.id.report_details);
        if (detailsButton == null) {
            throw missingView(root, R.id.report_details);
        }
        // The root is cast, so a root of another view type throws ClassCastException here.
        return new FragmentReportBinding((LinearLayout) root, reportFilter, detailsButton);
    }

    /**
     * Builds the exception without throwing it; each caller throws the result, which ends bind at
     * that point.
     */
    private static NullPointerException missingView(View root, int viewId) {
        // getResourceName gives the full "package:type/entry" name, so the message shows which
        // layout id was missing.
        String resourceName = root.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
