/*
 * Holds one R.style reference, read at class load into a non-final field.
 */
package com.evsario.report;

public final class ReportTheme {
    public static int reportThemeRes = R.style.report_theme;

    private ReportTheme() {
    }
}
