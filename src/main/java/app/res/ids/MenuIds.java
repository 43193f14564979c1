/*
 * Holds three rising int values as public static, non-final fields.
 */
package app.res.ids;

public final class MenuIds {
    public static int menuId01 = 2131558662;
    public static int menuId02 = 2131558663;
    public static int menuId03 = 2131558670;

    private MenuIds() {
    }
}
