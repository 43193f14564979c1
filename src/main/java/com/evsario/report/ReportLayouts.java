/*
 * Copies nine R.layout entries into public, non-final static fields when the class loads; the
 * class cannot be instantiated.
 */
package com.evsario.report;

public final class ReportLayouts {
    public static int reportLayout01 = R.layout.fragment_report_popup_menu;
    public static int reportLayout02 = R.layout.fragment_report_wizard_step_edit_order;
    public static int reportLayout03 = R.layout.fragment_report_wizard_step_edit_stuff_requirement;
    public static int reportLayout04 = R.layout.fragment_report_wizard_step_print_info;
    public static int reportLayout05 = R.layout.fragment_report_wizard_step0_create;
    public static int reportLayout06 = R.layout.fragment_report_wizard_step4_price_change;
    public static int reportLayout07 = R.layout.fragment_report_wizard_step6_edit_etc;
    /**
     * The numbered fields above follow declaration order only, so their numbers say nothing about
     * which layout they hold; read the right-hand side when picking one, as these two named fields
     * do.
     */
    public static int reportRow = R.layout.report_row;
    public static int fragmentReportResult = R.layout.fragment_report_result;

    private ReportLayouts() {
    }
}
