/*
 * Holds a one-element int array and an int counter, both in mutable public static fields.
 */
package app.attrs2;

public final class AttrIds {
    private AttrIds() {}

    public static int[] attrIds = {
            16842948,
    };

    public static int counter;
}
