/*
 * Holds three rising int values as public static, non-final fields; no instances.
 */
package app.attrs;

public final class ReportLayoutIds {
    public static int reportLayoutId01 = 2131427330;
    public static int reportLayoutId02 = 2131427372;
    public static int reportLayoutId03 = 2131427387;

    private ReportLayoutIds() {
    }
}
