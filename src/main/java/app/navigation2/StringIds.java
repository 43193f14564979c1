/*
 * Holds twenty public static int values, stringId1 through stringId20, each one greater than the
 * previous. Because the fields are not final, any code can reassign them at run time, so readers
 * see whatever value was stored last. The private constructor stops instantiation.
 */
package app.navigation2;

public final class StringIds {

    public static int stringId1 = 2132017331;
    public static int stringId2 = 2132017332;
    public static int stringId3 = 2132017333;
    public static int stringId4 = 2132017334;
    public static int stringId5 = 2132017335;
    public static int stringId6 = 2132017336;
    public static int stringId7 = 2132017337;
    public static int stringId8 = 2132017338;
    public static int stringId9 = 2132017339;
    public static int stringId10 = 2132017340;
    public static int stringId11 = 2132017341;
    public static int stringId12 = 2132017342;
    public static int stringId13 = 2132017343;
    public static int stringId14 = 2132017344;
    public static int stringId15 = 2132017345;
    public static int stringId16 = 2132017346;
    public static int stringId17 = 2132017347;
    public static int stringId18 = 2132017348;
    public static int stringId19 = 2132017349;
    public static int stringId20 = 2132017350;

    private StringIds() {
    }
}
