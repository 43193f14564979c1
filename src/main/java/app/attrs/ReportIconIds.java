/*
 * Holds eleven int values as public static, non-final fields, rising strictly from 01 to 11; the
 * class has only a private constructor.
 */
package app.attrs;

public final class ReportIconIds {
    public static int reportIconId01 = 2131230959;
    public static int reportIconId02 = 2131230982;
    public static int reportIconId03 = 2131231027;
    public static int reportIconId04 = 2131231093;
    public static int reportIconId05 = 2131231095;
    /**
     * Fields 06 to 08 are the only run of consecutive values.
     */
    public static int reportIconId06 = 2131231156;
    public static int reportIconId07 = 2131231157;
    public static int reportIconId08 = 2131231158;
    public static int reportIconId09 = 2131231167;
    public static int reportIconId10 = 2131231170;
    public static int reportIconId11 = 2131231193;

    private ReportIconIds() {
    }
}
