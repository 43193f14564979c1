/*
 * Holds ten rising int values as public static, non-final fields in a class with only a private
 * constructor.
 */
package app.res.ids;

public final class DimenIds {
    /**
     * 01 and 02 are consecutive, as are 06 to 10.
     */
    public static int dimenId01 = 2131165297;
    public static int dimenId02 = 2131165298;
    public static int dimenId03 = 2131166228;
    public static int dimenId04 = 2131166231;
    public static int dimenId05 = 2131166234;
    public static int dimenId06 = 2131166236;
    public static int dimenId07 = 2131166237;
    public static int dimenId08 = 2131166238;
    public static int dimenId09 = 2131166239;
    public static int dimenId10 = 2131166240;

    private DimenIds() {
    }
}
