/*
 * Holds a single int value as a public static, non-final field.
 */
package app.res.ids;

public final class LayoutIds {
    public static int layoutId01 = 2131427407;

    private LayoutIds() {
    }
}
