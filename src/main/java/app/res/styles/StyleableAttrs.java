/*
 * Groups fixed int values into six public static arrays plus an int count; none are final, so
 * every caller shares and may change the same arrays.
 */
package app.res.styles;

public final class StyleableAttrs {
    private StyleableAttrs() {}

    /**
     * Its first value also opens styleableGroup6, so both arrays share that entry.
     */
    public static int[] styleableGroup1 = {
            16843173,
            16843551,
            16844359,
            2130968629,
            2130969366
    };

    public static int[] styleableGroup2 = {
            2130969083
    };

    /**
     * Eight consecutive values in ascending order.
     */
    public static int[] styleableGroup3 = {
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215
    };

    public static int[] styleableGroup4 = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969206,
            2130969216,
            2130969217,
            2130969218,
            2130970116
    };

    public static int[] styleableGroup5 = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    public static int[] styleableGroup6 = {
            16843173,
            16844052
    };

    /**
     * Never assigned in this class, so it stays at zero unless set elsewhere.
     */
    public static int count;
}
