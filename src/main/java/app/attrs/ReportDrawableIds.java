/*
 * Holds eight rising int values as public static, non-final fields; the class has only a private
 * constructor.
 */
package app.attrs;

public final class ReportDrawableIds {
    public static int reportDrawableId01 = 2130837535;
    public static int reportDrawableId02 = 2130837536;
    public static int reportDrawableId03 = 2130837537;
    public static int reportDrawableId04 = 2130837538;
    /**
     * Field 05 skips one value after field 04; every other pair of neighbours differs by one.
     */
    public static int reportDrawableId05 = 2130837540;
    public static int reportDrawableId06 = 2130837541;
    public static int reportDrawableId07 = 2130837542;
    public static int reportDrawableId08 = 2130837543;

    private ReportDrawableIds() {
    }
}
