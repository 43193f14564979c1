/*
 * Holds thirty-three int values as public static, non-final fields in a class that cannot be
 * instantiated; every value is distinct.
 */
package app.attrs;

public final class ReportStringIds {
    /**
     * Fields 01 to 07 rise and hold the seven largest values, in three consecutive runs: 01 to 02,
     * 03 to 04 and 05 to 07.
     */
    public static int reportStringId01 = 2131558647;
    public static int reportStringId02 = 2131558648;
    public static int reportStringId03 = 2131558651;
    public static int reportStringId04 = 2131558652;
    public static int reportStringId05 = 2131558659;
    public static int reportStringId06 = 2131558660;
    public static int reportStringId07 = 2131558661;
    /**
     * From field 08 the values restart lower and rise strictly through field 33, ending at
     * 2131558646, one below field 01; sorted by value the order is 08 to 33, then 01 to 07.
     */
    public static int reportStringId08 = 2131558452;
    public static int reportStringId09 = 2131558453;
    public static int reportStringId10 = 2131558454;
    public static int reportStringId11 = 2131558455;
    public static int reportStringId12 = 2131558456;
    public static int reportStringId13 = 2131558458;
    public static int reportStringId14 = 2131558459;
    public static int reportStringId15 = 2131558460;
    public static int reportStringId16 = 2131558461;
    public static int reportStringId17 = 2131558462;
    public static int reportStringId18 = 2131558463;
    public static int reportStringId19 = 2131558464;
    public static int reportStringId20 = 2131558465;
    public static int reportStringId21 = 2131558612;
    public static int reportStringId22 = 2131558613;
    public static int reportStringId23 = 2131558614;
    public static int reportStringId24 = 2131558616;
    public static int reportStringId25 = 2131558617;
    public static int reportStringId26 = 2131558618;
    public static int reportStringId27 = 2131558636;
    public static int reportStringId28 = 2131558637;
    public static int reportStringId29 = 2131558638;
    public static int reportStringId30 = 2131558640;
    public static int reportStringId31 = 2131558642;
    public static int reportStringId32 = 2131558645;
    public static int reportStringId33 = 2131558646;

    /**
     * Private, so the class cannot be instantiated.
     */
    private ReportStringIds() {
    }
}
