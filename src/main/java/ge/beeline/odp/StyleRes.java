/*
 * Holds one reassignable public static int, styleMain, for code that reads it statically.
 */
package ge.beeline.odp;

public final class StyleRes {
    public static int styleMain = 2131689475;

    private StyleRes() {
        // To prevent instantiating
    }
}
