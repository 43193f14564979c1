/*
 * Holds twenty-two int values as public static fields named iconOne to iconTwentyTwo. Values rise
 * with each declaration and none repeats, so sorting by value keeps declaration order.
 */
package ge.beeline.odp;

/**
 * The fields are not final, so they are not compile-time constants. They cannot serve as switch
 * case labels, and every read sees any reassignment made earlier.
 */
public final class DrawableRes {
    public static int iconOne = 2131230862;
    public static int iconTwo = 2131230865;
    public static int iconThree = 2131230874;
    public static int iconFour = 2131230885;
    public static int iconFive = 2131230886;
    public static int iconSix = 2131230894;
    public static int iconSeven = 2131230903;
    public static int iconEight = 2131230961;
    public static int iconNine = 2131230977;
    public static int iconTen = 2131230980;
    public static int iconEleven = 2131230981;
    public static int iconTwelve = 2131231001;
    public static int iconThirteen = 2131231002;
    public static int iconFourteen = 2131231197;
    public static int iconFifteen = 2131231242;
    public static int iconSixteen = 2131231253;
    public static int iconSeventeen = 2131231257;
    public static int iconEighteen = 2131231260;
    public static int iconNineteen = 2131231264;
    public static int iconTwenty = 2131231277;
    public static int iconTwentyOne = 2131231319;
    public static int iconTwentyTwo = 2131231357;

    private DrawableRes() {
        // To prevent instantiating
    }
}
