/*
 * Copies three R.string entries into public, non-final static fields when the class loads.
 */
package com.evsario.report;

public final class ReportStrings {
    public static int reportStringOne = R.string.report_creation_exception;
    public static int reportStringTwo = R.string.report_wizard;
    public static int invalidEmail = R.string.report_invalid_email;

    private ReportStrings() {
    }
}
