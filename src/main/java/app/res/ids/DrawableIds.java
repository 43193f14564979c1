/*
 * Holds four rising int values as public static, non-final fields; 01 to 03 step by two.
 */
package app.res.ids;

public final class DrawableIds {
    public static int drawableId01 = 2131230985;
    public static int drawableId02 = 2131230987;
    public static int drawableId03 = 2131230989;
    public static int drawableId04 = 2131231205;

    private DrawableIds() {
    }
}
