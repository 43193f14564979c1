/*
 * Holds eighty int values as public static fields in a final class with only a private
 * constructor. Because the fields are not final, each read fetches the current value at run time
 * and an assignment anywhere changes it for all readers. Field order does not follow value order,
 * and no two fields share a value.
 */
package app.attrs;

public final class ReportDimenIds {
    /**
     * Fields 01 to 05 alternate: 01, 03 and 05 rise and lead into the run that starts at 06, while
     * 02 and 04 hold the two largest values in the class, one and two above field 80.
     */
    public static int reportDimenId01 = 2131165670;
    public static int reportDimenId02 = 2131166213;
    public static int reportDimenId03 = 2131165852;
    public static int reportDimenId04 = 2131166214;
    public static int reportDimenId05 = 2131165857;
    /**
     * Fields 06 to 28 rise strictly, from 2131165899 to 2131166030.
     */
    public static int reportDimenId06 = 2131165899;
    public static int reportDimenId07 = 2131165900;
    public static int reportDimenId08 = 2131165906;
    public static int reportDimenId09 = 2131165996;
    public static int reportDimenId10 = 2131165997;
    public static int reportDimenId11 = 2131165998;
    public static int reportDimenId12 = 2131166004;
    public static int reportDimenId13 = 2131166007;
    public static int reportDimenId14 = 2131166012;
    public static int reportDimenId15 = 2131166013;
    public static int reportDimenId16 = 2131166014;
    public static int reportDimenId17 = 2131166015;
    public static int reportDimenId18 = 2131166016;
    public static int reportDimenId19 = 2131166017;
    public static int reportDimenId20 = 2131166018;
    public static int reportDimenId21 = 2131166019;
    public static int reportDimenId22 = 2131166020;
    public static int reportDimenId23 = 2131166021;
    public static int reportDimenId24 = 2131166026;
    public static int reportDimenId25 = 2131166027;
    public static int reportDimenId26 = 2131166028;
    public static int reportDimenId27 = 2131166029;
    public static int reportDimenId28 = 2131166030;
    /**
     * From 29 to 80 the list alternates again: odd-numbered fields rise from 2131165302 and hold
     * the smallest values in the class, and even-numbered fields rise from 2131166031, one above
     * field 28.
     */
    public static int reportDimenId29 = 2131165302;
    public static int reportDimenId30 = 2131166031;
    public static int reportDimenId31 = 2131165317;
    public static int reportDimenId32 = 2131166033;
    public static int reportDimenId33 = 2131165321;
    public static int reportDimenId34 = 2131166034;
    public static int reportDimenId35 = 2131165322;
    public static int reportDimenId36 = 2131166036;
    public static int reportDimenId37 = 2131165327;
    public static int reportDimenId38 = 2131166041;
    public static int reportDimenId39 = 2131165333;
    public static int reportDimenId40 = 2131166042;
    public static int reportDimenId41 = 2131165342;
    public static int reportDimenId42 = 2131166074;
    public static int reportDimenId43 = 2131165343;
    public static int reportDimenId44 = 2131166075;
    public static int reportDimenId45 = 2131165346;
    public static int reportDimenId46 = 2131166077;
    public static int reportDimenId47 = 2131165348;
    public static int reportDimenId48 = 2131166081;
    public static int reportDimenId49 = 2131165349;
    public static int reportDimenId50 = 2131166082;
    public static int reportDimenId51 = 2131165393;
    public static int reportDimenId52 = 2131166083;
    public static int reportDimenId53 = 2131165394;
    public static int reportDimenId54 = 2131166094;
    public static int reportDimenId55 = 2131165395;
    public static int reportDimenId56 = 2131166095;
    public static int reportDimenId57 = 2131165396;
    public static int reportDimenId58 = 2131166096;
    public static int reportDimenId59 = 2131165397;
    public static int reportDimenId60 = 2131166097;
    public static int reportDimenId61 = 2131165398;
    public static int reportDimenId62 = 2131166098;
    public static int reportDimenId63 = 2131165399;
    public static int reportDimenId64 = 2131166099;
    public static int reportDimenId65 = 2131165402;
    public static int reportDimenId66 = 2131166120;
    public static int reportDimenId67 = 2131165406;
    public static int reportDimenId68 = 2131166122;
    public static int reportDimenId69 = 2131165408;
    public static int reportDimenId70 = 2131166140;
    public static int reportDimenId71 = 2131165424;
    public static int reportDimenId72 = 2131166151;
    public static int reportDimenId73 = 2131165459;
    public static int reportDimenId74 = 2131166185;
    public static int reportDimenId75 = 2131165461;
    public static int reportDimenId76 = 2131166198;
    public static int reportDimenId77 = 2131165463;
    public static int reportDimenId78 = 2131166211;
    public static int reportDimenId79 = 2131165464;
    public static int reportDimenId80 = 2131166212;

    /**
     * The private empty constructor blocks instances from other classes. Sorted by value, the
     * fields run 29, 31 … 79, then 01, 03, 05, then 06 to 28, then 30, 32 … 80, then 02 and 04.
     */
    private ReportDimenIds() {
    }
}
