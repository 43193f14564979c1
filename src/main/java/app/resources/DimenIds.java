/*
 * Holds ten dimension IDs as non-final static ints in a class whose private constructor prevents
 * instances. Because the fields are not final, they are not compile-time constants: readers see
 * the value at access time, and any code may reassign them.
 */
package app.resources;

public final class DimenIds {
    public static int dimenOne = 2131558699;
    public static int dimenTwo = 2131558700;
    public static int dimenThree = 2131558701;
    public static int dimenFour = 2131558702;
    public static int dimenFive = 2131558703;
    public static int dimenSix = 2131558704;
    public static int dimenSeven = 2131558705;
    public static int dimenEight = 2131558706;
    public static int dimenNine = 2131558707;
    public static int dimenTen = 2131558708;

    private DimenIds() {
    }
}
