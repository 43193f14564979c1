/*
 * Holds a single int value as a public static, non-final field.
 */
package app.attrs;

public final class ReportIntegerIds {
    public static int reportIntegerId01 = 2131886081;

    private ReportIntegerIds() {
    }
}
