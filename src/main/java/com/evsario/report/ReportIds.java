package com.evsario.report;

/**
 * View ids of the report filter and the report row, read by ReportFilterBinding and
 * ReportRowBinding. The fields stay public and reassignable.
 */
public final class ReportIds {
    public static int dataCheckBox = R.id.report_data_check;
    public static int hideFreeSwitch = R.id.report_hide_free;
    public static int callsCheckBox = R.id.report_calls_check;
    public static int smsCheckBox = R.id.report_sms_check;
    public static int cashFilter = R.id.report_period;
    public static int titleText = R.id.report_filter_title;
    public static int applyButton = R.id.report_show;
    public static int cashCheckBox = R.id.report_cash_check;
    public static int labelText = R.id.report_row_label;
    public static int valueText = R.id.report_row_value;
    public static int iconImage = R.id.report_row_icon;
    public static int subtitleText = R.id.report_row_subtitle;
    public static int arrowImage = R.id.report_row_arrow;
    public static int countText = R.id.report_row_count;

    private ReportIds() {
    }
}
