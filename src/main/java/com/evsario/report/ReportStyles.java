/*
 * Holds a bare integer literal and one R.plurals reference in public, non-final static fields.
 */
package com.evsario.report;

public final class ReportStyles {
    public static int reportStyle = 2131886080;
    public static int periodDays = R.plurals.report_period_days;

    private ReportStyles() {
    }
}
