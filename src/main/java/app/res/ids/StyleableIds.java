/*
 * Holds int values and int arrays as public static, non-final fields of a class that cannot be
 * instantiated. The arrays are shared mutable objects: changing an element through any reference
 * changes it for every reader, and the fields themselves can be reassigned.
 */
package app.res.ids;

public final class StyleableIds {
    /**
     * Field 01 stands alone with value 9; from 02 the values form runs that count up by one from
     * zero: 02 to 04, 05 to 16, 17 to 18, 19 to 23, 24 to 31 and 32 to 40. Values repeat across
     * runs, so a value alone does not identify a field.
     */
    public static int styleableId01 = 9;
    public static int styleableId02 = 0;
    public static int styleableId03 = 1;
    public static int styleableId04 = 2;
    public static int styleableId05 = 0;
    public static int styleableId06 = 1;
    public static int styleableId07 = 2;
    public static int styleableId08 = 3;
    public static int styleableId09 = 4;
    public static int styleableId10 = 5;
    public static int styleableId11 = 6;
    public static int styleableId12 = 7;
    public static int styleableId13 = 8;
    public static int styleableId14 = 9;
    public static int styleableId15 = 10;
    public static int styleableId16 = 11;
    public static int styleableId17 = 0;
    public static int styleableId18 = 1;
    public static int styleableId19 = 0;
    public static int styleableId20 = 1;
    public static int styleableId21 = 2;
    public static int styleableId22 = 3;
    public static int styleableId23 = 4;
    public static int styleableId24 = 0;
    public static int styleableId25 = 1;
    public static int styleableId26 = 2;
    public static int styleableId27 = 3;
    public static int styleableId28 = 4;
    public static int styleableId29 = 5;
    public static int styleableId30 = 6;
    public static int styleableId31 = 7;
    public static int styleableId32 = 0;
    public static int styleableId33 = 1;
    public static int styleableId34 = 2;
    public static int styleableId35 = 3;
    public static int styleableId36 = 4;
    public static int styleableId37 = 5;
    public static int styleableId38 = 6;
    public static int styleableId39 = 7;
    public static int styleableId40 = 8;
    /**
     * Every array below lists its entries in ascending order.
     */
    public static int[] styleableId41 = {
            2130969727,
            2130969796
    };
    /**
     * Its last two entries equal AttrIds.attrId01 and AttrIds.attrId02.
     */
    public static int[] styleableId42 = {
            16843173,
            16843551,
            16844359,
            2130968629,
            2130969366
    };
    public static int[] styleableId43 = {
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215
    };
    public static int[] styleableId44 = {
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
    /**
     * Its entries also appear in styleableId43 (the first two) and styleableId44 (the third).
     */
    public static int[] styleableId45 = {
            2130969214,
            2130969215,
            2130969217
    };
    public static int[] styleableId46 = {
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
    public static int[] styleableId47 = {
            16843173,
            16844052
    };

    /**
     * The private constructor blocks instantiation from other classes.
     */
    private StyleableIds() {
    }
}
