/*
 * Holds three drawable IDs as mutable static ints in a class that cannot be instantiated.
 */
package app.resources;

public final class DrawableIds {
    public static int drawableOne = 2131230967;
    public static int drawableTwo = 2131230971;
    public static int drawableThree = 2131231308;

    private DrawableIds() {
    }
}
