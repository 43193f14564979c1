/*
 * Binds an already inflated report result view. It exposes the period line, filter toggle, list
 * container and list, empty message, nested filter section, result box with image and text, and
 * progress bar. There is no inflate method, so callers inflate the layout themselves and pass the
 * root to bind. bind checks ten ids in a fixed order and wraps the filter child in its own
 * ReportResultFilterBinding. It throws a NullPointerException naming the first id it cannot find.
 */
package com.evsario.report.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.report.R;

/**
 * The report result screen: the period line with the filter toggle, the call list (or the empty
 * message), the filter section, the error box and the progress.
 */
public final class FragmentReportResultBinding implements ViewBinding {
    /**
     * The frame that holds every other view; getRoot returns it.
     */
    private final FrameLayout rootView;

    public final TextView periodText;
    public final ImageView filterToggle;
    public final FrameLayout recyclerContainer;
    public final RecyclerView recyclerView;
    public final TextView emptyMessage;
    /**
     * Not a view but the binding of the included filter layout, built inside bind from the view
     * with id report_result_filter.
     */
    public final ReportResultFilterBinding filterSection;
    public final LinearLayout resultContainer;
    public final ImageView resultImage;
    public final TextView resultText;
    public final ProgressBar progress;

    /**
     * Private: bind is the only caller, and it passes a view for each parameter.
     */
    private FragmentReportResultBinding(FrameLayout rootView, TextView periodText, ImageView filterToggle,
                                        FrameLayout recyclerContainer, RecyclerView recyclerView,
                                        TextView emptyMessage, ReportResultFilterBinding filterSection,
                                        LinearLayout resultContainer, ImageView resultImage,
                                        TextView resultText, ProgressBar progress) {
        this.rootView = rootView;
        this.periodText = periodText;
        this.filterToggle = filterToggle;
        this.recyclerContainer = recyclerContainer;
        this.recyclerView = recyclerView;
        this.emptyMessage = emptyMessage;
        this.filterSection = filterSection;
        this.resultContainer = resultContainer;
        this.resultImage = resultImage;
        this.resultText = resultText;
        this.progress = progress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentReportResultBinding bind(View root) {
        int id;
        // Each lookup sets id before searching, so a break leaves the failing id for the message
        // below.
        missingId:
        {
            id = R.id.report_result_period;
            TextView periodText = ViewBindings.findChildViewById(root, id);
            if (periodText == null) {
                break missingId;
            }
            id = R.id.report_result_filter_toggle;
            ImageView filterToggle = ViewBindings.findChildViewById(root, id);
            if (filterToggle == null) {
                break missingId;
            }
            id = R.id.report_result_recycler_container;
            FrameLayout recyclerContainer = ViewBindings.findChildViewById(root, id);
            if (recyclerContainer == null) {
                break missingId;
            }
            id = R.id.report_result_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.report_result_empty;
            TextView emptyMessage = ViewBindings.findChildViewById(root, id);
            if (emptyMessage == null) {
                break missingId;
            }
            id = R.id.report_result_filter;
            // Found as a plain View; the nested binding built next provides the typed access.
            View filterView = ViewBindings.findChildViewById(root, id);
            if (filterView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it raises leaves
            // this method before the result container, image, text and progress are checked.
            ReportResultFilterBinding filterSection = ReportResultFilterBinding.bind(filterView);
            id = R.id.report_result_container;
            LinearLayout resultContainer = ViewBindings.findChildViewById(root, id);
            if (resultContainer == null) {
                break missingId;
            }
            id = R.id.report_result_image;
            ImageView resultImage = ViewBindings.findChildViewById(root, id);
            if (resultImage == null) {
                break missingId;
            }
            id = R.id.report_result_text;
            TextView resultText = ViewBindings.findChildViewById(root, id);
            if (resultText == null) {
                break missingId;
            }
            id = R.id.report_result_progress;
            ProgressBar progress = ViewBindings.findChildViewById(root, id);
            if (progress == null) {
                break missingId;
            }
            // The cast requires the passed root to be a FrameLayout; a root of another type throws
            // ClassCastException here, after all lookups have succeeded.
            return new FragmentReportResultBinding((FrameLayout) root, periodText, filterToggle,
                    recyclerContainer, recyclerView, emptyMessage, filterSection, resultContainer,
                    resultImage, resultText, progress);
        }
        // For example, if only report_result_progress is absent, the nine earlier lookups pass and
        // the message ends with that id's resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
