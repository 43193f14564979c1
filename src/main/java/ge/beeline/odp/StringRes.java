/*
 * Holds twenty-three public static int fields, layoutOne to layoutTwentyThree, whose values rise
 * strictly in declaration order, so no two share a value.
 */
package ge.beeline.odp;

/**
 * OfferLayout.offerItemLayout holds 2131558583, which lies between layoutFifteen and
 * layoutSixteen, so it appears in none of these fields.
 */
public final class StringRes {
    public static int layoutOne = 2131558434;
    public static int layoutTwo = 2131558443;
    public static int layoutThree = 2131558444;
    public static int layoutFour = 2131558469;
    public static int layoutFive = 2131558496;
    public static int layoutSix = 2131558498;
    public static int layoutSeven = 2131558515;
    public static int layoutEight = 2131558531;
    public static int layoutNine = 2131558534;
    public static int layoutTen = 2131558549;
    public static int layoutEleven = 2131558558;
    public static int layoutTwelve = 2131558566;
    public static int layoutThirteen = 2131558567;
    public static int layoutFourteen = 2131558572;
    public static int layoutFifteen = 2131558579;
    public static int layoutSixteen = 2131558589;
    public static int layoutSeventeen = 2131558718;
    public static int layoutEighteen = 2131558719;
    public static int layoutNineteen = 2131558720;
    public static int layoutTwenty = 2131558725;
    public static int layoutTwentyOne = 2131558726;
    public static int layoutTwentyTwo = 2131558735;
    public static int layoutTwentyThree = 2131558736;

    /**
     * The private constructor keeps the class a pure holder; fields are reached statically, as
     * StringRes.layoutOne.
     */
    private StringRes() {
        // To prevent instantiating
    }
}
