/*
 * Holds one fixed int value in a mutable public static field.
 */
package app.res.styles;

public final class StyleIds {
    private StyleIds() {}

    public static int attr = 2130969072;
}
