/*
 * Holds one fixed int value in a mutable public static field.
 */
package app.res.styles;

public final class DimenIds {
    private DimenIds() {}

    public static int dimenId = 2131165299;
}
