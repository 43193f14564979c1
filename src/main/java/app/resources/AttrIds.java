/*
 * Holds two IDs as non-final static ints, which are not inlined at compile time, in a class whose
 * private constructor prevents instances.
 */
package app.resources;

public final class AttrIds {
    public static int attrOne = 2130772036;
    public static int attrTwo = 2130772037;

    private AttrIds() {
    }
}
