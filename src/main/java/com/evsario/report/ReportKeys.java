/*
 * Holds one public, non-final string; ReportKeysAlt holds the same literal, so the two compare
 * equal.
 */
package com.evsario.report;

public final class ReportKeys {

    public static String reportKey = "com.evsario.report.u";

}
