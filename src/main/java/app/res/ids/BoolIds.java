/*
 * Holds three rising int values as public static, non-final fields.
 */
package app.res.ids;

public final class BoolIds {
    public static int boolId01 = 2131099705;
    public static int boolId02 = 2131099706;
    public static int boolId03 = 2131100676;

    private BoolIds() {
    }
}
