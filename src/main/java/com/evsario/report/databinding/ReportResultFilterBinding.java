/*
 * Wraps an already inflated LinearLayout in typed references to the report filter, its nested
 * period picker and two buttons. bind looks up each view by id in a fixed order and wraps the
 * period view in its own binding. It builds the object only after every lookup succeeds.
 * missingView turns the first id not found into the exception that ends binding.
 */
package com.evsario.report.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.pick_period.databinding.PickPeriodLayoutBinding;
import com.evsario.report.R;
import com.evsario.report.ReportFilterLayout;

/**
 * The filter part of the report result screen: the report filter (with its period picker) and the
 * detalization and report buttons.
 */
public final class ReportResultFilterBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ReportFilterLayout reportFilterLayout;
    public final PickPeriodLayoutBinding datePeriod;
    public final Button detailizationButton;
    public final Button openReportButton;

    private ReportResultFilterBinding(LinearLayout rootView, ReportFilterLayout reportFilterLayout,
                                      PickPeriodLayoutBinding datePeriod, Button detailizationButton,
                                      Button openReportButton) {
        this.rootView = rootView;
        this.reportFilterLayout = reportFilterLayout;
        this.datePeriod = datePeriod;
        this.detailizationButton = detailizationButton;
        this.openReportButton = openReportButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReportResultFilterBinding bind(View root) {
        ReportFilterLayout reportFilterLayout = ViewBindings.findChildViewById(root, R.id.report_result_filter_layout);
        if (reportFilterLayout == null) {
            throw missingView(root, R.id.report_result_filter_layout);
        }
        // The period view is searched under the filter layout, not the whole root, so it must sit
        // inside report_result_filter_layout. The error still resolves the id name through root's
        // resources.
        View periodView = ViewBindings.findChildViewById(reportFilterLayout, R.id.report_period);
        if (periodView == null) {
            throw missingView(root, R.id.report_period);
        }
        // Wrapping the view in its own binding type lets callers reach the picker's children
        // through datePeriod.
        PickPeriodLayoutBinding datePeriod = PickPeriodLayoutBinding.bind(periodView);
        Button detailizationButton = ViewBindings.findChildViewById(root, R.id.report_result_detalization);
        if (detailizationButton == null) {
            throw missingView(root, R.id.report_result_detalization);
        }
        Button openReportButton = ViewBindings.findChildViewById(root, R.id.report_result_open_report);
        if (openReportButton == null) {
            throw missingView(root, R.id.report_result_open_report);
        }
        // The root passed in must be a LinearLayout. Any other type throws ClassCastException
        // here, after all lookups have passed.
        return new ReportResultFilterBinding((LinearLayout) root, reportFilterLayout, datePeriod,
                detailizationButton, openReportButton);
    }

    /**
     * Returns the exception rather than throwing it, so each call site reads throw
     * missingView(...) and bind needs no extra return. getResourceName gives the full
     * package:type/entry form of the id.
     */
    private static NullPointerException missingView(View root, int viewId) {
        String resourceName = root.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
