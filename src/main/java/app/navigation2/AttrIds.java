/*
 * Holds four public static int values that are not final; the private constructor blocks
 * instantiation.
 */
package app.navigation2;

public final class AttrIds {

    public static int attrIdFirst = 2130771998;
    public static int attrIdSecond = 2130771999;
    public static int attrIdThird = 2130772032;
    public static int attrIdFourth = 2130772033;

    private AttrIds() {
    }
}
