/*
 * Holds forty-five int values as public static, non-final fields in a class with only a private
 * constructor; each read sees the current value and any reassignment is shared by every reader. No
 * two fields hold the same value.
 */
package app.attrs;

public final class ReportResIds {
    /**
     * Fields 01 to 19 rise strictly; 01 to 06 and 08 to 17 are runs of consecutive values.
     */
    public static int reportResId01 = 2132017696;
    public static int reportResId02 = 2132017697;
    public static int reportResId03 = 2132017698;
    public static int reportResId04 = 2132017699;
    public static int reportResId05 = 2132017700;
    public static int reportResId06 = 2132017701;
    public static int reportResId07 = 2132017703;
    public static int reportResId08 = 2132017707;
    public static int reportResId09 = 2132017708;
    public static int reportResId10 = 2132017709;
    public static int reportResId11 = 2132017710;
    public static int reportResId12 = 2132017711;
    public static int reportResId13 = 2132017712;
    public static int reportResId14 = 2132017713;
    public static int reportResId15 = 2132017714;
    public static int reportResId16 = 2132017715;
    public static int reportResId17 = 2132017716;
    public static int reportResId18 = 2132017745;
    public static int reportResId19 = 2132017772;
    /**
     * Fields 20 to 45 rise strictly and end at 2132017695, one below field 01, so sorted by value
     * the order is 20 to 45 followed by 01 to 19.
     */
    public static int reportResId20 = 2132017261;
    public static int reportResId21 = 2132017276;
    public static int reportResId22 = 2132017277;
    public static int reportResId23 = 2132017278;
    public static int reportResId24 = 2132017280;
    public static int reportResId25 = 2132017391;
    public static int reportResId26 = 2132017403;
    public static int reportResId27 = 2132017487;
    public static int reportResId28 = 2132017510;
    public static int reportResId29 = 2132017661;
    public static int reportResId30 = 2132017672;
    public static int reportResId31 = 2132017673;
    public static int reportResId32 = 2132017674;
    public static int reportResId33 = 2132017675;
    public static int reportResId34 = 2132017676;
    public static int reportResId35 = 2132017677;
    public static int reportResId36 = 2132017680;
    public static int reportResId37 = 2132017682;
    public static int reportResId38 = 2132017688;
    public static int reportResId39 = 2132017689;
    public static int reportResId40 = 2132017690;
    public static int reportResId41 = 2132017691;
    public static int reportResId42 = 2132017692;
    public static int reportResId43 = 2132017693;
    public static int reportResId44 = 2132017694;
    public static int reportResId45 = 2132017695;

    /**
     * Private and empty, so other classes cannot create an instance.
     */
    private ReportResIds() {
    }
}
