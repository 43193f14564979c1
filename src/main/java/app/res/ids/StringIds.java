/*
 * Holds eight int values as public static, non-final fields; the class cannot be instantiated.
 */
package app.res.ids;

public final class StringIds {
    /**
     * Fields 01 to 07 are consecutive; field 08 jumps ahead and is the largest.
     */
    public static int stringId01 = 2132017263;
    public static int stringId02 = 2132017264;
    public static int stringId03 = 2132017265;
    public static int stringId04 = 2132017266;
    public static int stringId05 = 2132017267;
    public static int stringId06 = 2132017268;
    public static int stringId07 = 2132017269;
    public static int stringId08 = 2132017777;

    private StringIds() {
    }
}
