/*
 * Holds one color ID as a non-final static int, in a class that cannot be instantiated.
 */
package app.resources;

public final class ColorIds {
    public static int colorAccent = 2131100702;

    private ColorIds() {
    }
}
