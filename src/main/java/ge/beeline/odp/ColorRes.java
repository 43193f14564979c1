/*
 * Holds ten int values as public static fields, colorOne to colorTen, in ascending order. They are
 * not final, so any assignment changes what every later reader sees.
 */
package ge.beeline.odp;

public final class ColorRes {
    public static int colorOne = 2131099689;
    public static int colorTwo = 2131099691;
    public static int colorThree = 2131099702;
    public static int colorFour = 2131099720;
    public static int colorFive = 2131099835;
    public static int colorSix = 2131100445;
    public static int colorSeven = 2131100703;
    public static int colorEight = 2131100730;
    public static int colorNine = 2131100736;
    public static int colorTen = 2131100768;

    private ColorRes() {
        // To prevent instantiating
    }
}
