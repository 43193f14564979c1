/*
 * Holds one string ID as a mutable static int, with instantiation blocked.
 */
package app.resources;

public final class StringIds {
    public static int stringOne = 2131296257;

    private StringIds() {
    }
}
