/*
 * Holds one public, non-final string with the same literal as ReportKeys.reportKey.
 */
package com.evsario.report;

public final class ReportKeysAlt {

    public static String reportKeyAlt = "com.evsario.report.u";
}
