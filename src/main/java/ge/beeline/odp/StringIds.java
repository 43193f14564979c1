/*
 * Holds seventeen public static int fields in ascending value order. They are numbered stringOne
 * to stringSeventeen, except that pushChannelName takes the sixth slot.
 */
package ge.beeline.odp;

public final class StringIds {
    public static int stringOne = 2132017194;
    public static int stringTwo = 2132017219;
    public static int stringThree = 2132017220;
    public static int stringFour = 2132017238;
    public static int stringFive = 2132017242;
    /**
     * No stringSix exists, so code reaching the sixth entry must use this name. Like its
     * neighbours, it can be reassigned at runtime.
     */
    public static int pushChannelName = 2132017250;
    public static int stringSeven = 2132017488;
    public static int stringEight = 2132017614;
    public static int stringNine = 2132017624;
    public static int stringTen = 2132017627;
    public static int stringEleven = 2132017638;
    public static int stringTwelve = 2132017651;
    public static int stringThirteen = 2132017653;
    public static int stringFourteen = 2132017654;
    public static int stringFifteen = 2132017655;
    public static int stringSixteen = 2132017798;
    public static int stringSeventeen = 2132017818;

    private StringIds() {
        // To prevent instantiating
    }
}
