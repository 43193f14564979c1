/*
 * Holds one public static int, placeholderDrawable, which any code may reassign.
 */
package app.res;

public final class DrawableIds {
    public static int placeholderDrawable = 2131230842;

    private DrawableIds() {
        // To prevent instantiating
    }
}
