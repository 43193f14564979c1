/*
 * Holds sixty-eight int values as public static fields of a final class with only a private
 * constructor. Since the fields are not final, each read fetches the current value and none can
 * appear as a switch case label. All sixty-eight values are distinct, and field order does not
 * follow value order.
 */
package app.attrs;

public final class ReportViewIds {
    /**
     * Fields 01 to 26 rise strictly; 12 to 26 are consecutive, from 2131362602 to 2131362616.
     */
    public static int reportViewId01 = 2131362511;
    public static int reportViewId02 = 2131362512;
    public static int reportViewId03 = 2131362515;
    public static int reportViewId04 = 2131362516;
    public static int reportViewId05 = 2131362517;
    public static int reportViewId06 = 2131362518;
    public static int reportViewId07 = 2131362522;
    public static int reportViewId08 = 2131362524;
    public static int reportViewId09 = 2131362526;
    public static int reportViewId10 = 2131362527;
    public static int reportViewId11 = 2131362528;
    public static int reportViewId12 = 2131362602;
    public static int reportViewId13 = 2131362603;
    public static int reportViewId14 = 2131362604;
    public static int reportViewId15 = 2131362605;
    public static int reportViewId16 = 2131362606;
    public static int reportViewId17 = 2131362607;
    public static int reportViewId18 = 2131362608;
    public static int reportViewId19 = 2131362609;
    public static int reportViewId20 = 2131362610;
    public static int reportViewId21 = 2131362611;
    public static int reportViewId22 = 2131362612;
    public static int reportViewId23 = 2131362613;
    public static int reportViewId24 = 2131362614;
    public static int reportViewId25 = 2131362615;
    public static int reportViewId26 = 2131362616;
    /**
     * From 27 to 59 the list alternates between two ascending runs: even-numbered fields continue
     * straight on from field 26, with 28 one above it, and odd-numbered fields hold the smallest
     * values in the class.
     */
    public static int reportViewId27 = 2131362039;
    public static int reportViewId28 = 2131362617;
    public static int reportViewId29 = 2131362083;
    public static int reportViewId30 = 2131362618;
    public static int reportViewId31 = 2131362085;
    public static int reportViewId32 = 2131362767;
    public static int reportViewId33 = 2131362114;
    public static int reportViewId34 = 2131362799;
    public static int reportViewId35 = 2131362126;
    public static int reportViewId36 = 2131362838;
    public static int reportViewId37 = 2131362169;
    public static int reportViewId38 = 2131362839;
    public static int reportViewId39 = 2131362171;
    public static int reportViewId40 = 2131362960;
    public static int reportViewId41 = 2131362172;
    public static int reportViewId42 = 2131362961;
    public static int reportViewId43 = 2131362263;
    public static int reportViewId44 = 2131362968;
    public static int reportViewId45 = 2131362353;
    public static int reportViewId46 = 2131362969;
    public static int reportViewId47 = 2131362451;
    public static int reportViewId48 = 2131362970;
    public static int reportViewId49 = 2131362452;
    public static int reportViewId50 = 2131362971;
    public static int reportViewId51 = 2131362453;
    public static int reportViewId52 = 2131362972;
    public static int reportViewId53 = 2131362456;
    public static int reportViewId54 = 2131362973;
    public static int reportViewId55 = 2131362458;
    public static int reportViewId56 = 2131363008;
    public static int reportViewId57 = 2131362459;
    public static int reportViewId58 = 2131363043;
    public static int reportViewId59 = 2131362461;
    /**
     * Fields 60 to 68 rise and join the two groups: 60 comes next in value after field 59, and 68
     * is one below field 01.
     */
    public static int reportViewId60 = 2131362468;
    public static int reportViewId61 = 2131362501;
    public static int reportViewId62 = 2131362503;
    public static int reportViewId63 = 2131362504;
    public static int reportViewId64 = 2131362505;
    public static int reportViewId65 = 2131362506;
    public static int reportViewId66 = 2131362508;
    public static int reportViewId67 = 2131362509;
    public static int reportViewId68 = 2131362510;

    /**
     * Sorted by value the fields run 27, 29 … 59, then 60 to 68, then 01 to 26, then 28, 30 … 58.
     * The private constructor blocks instances.
     */
    private ReportViewIds() {
    }
}
