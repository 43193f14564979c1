/*
 * Collects integer values under numbered names in public, non-final static fields: forty bare
 * literals, then three references read from R.id when the class loads. The private constructor
 * blocks instantiation, so the class only carries static state.
 */
package com.evsario.report;

public final class ReportViewIds {
    /**
     * These forty literals appear in ascending order and are fixed in this source. Nothing here
     * ties any of them to an R entry, so they keep these values whatever R holds, and any of them
     * can still be reassigned at runtime.
     */
    public static int reportViewId01 = 2131361897;
    public static int reportViewId02 = 2131361898;
    public static int reportViewId03 = 2131361899;
    public static int reportViewId04 = 2131361927;
    public static int reportViewId05 = 2131361982;
    public static int reportViewId06 = 2131362060;
    public static int reportViewId07 = 2131362092;
    public static int reportViewId08 = 2131362120;
    public static int reportViewId09 = 2131362152;
    public static int reportViewId10 = 2131362155;
    public static int reportViewId11 = 2131362184;
    public static int reportViewId12 = 2131362212;
    public static int reportViewId13 = 2131362216;
    public static int reportViewId14 = 2131362218;
    public static int reportViewId15 = 2131362231;
    public static int reportViewId16 = 2131362296;
    public static int reportViewId17 = 2131362318;
    public static int reportViewId18 = 2131362328;
    public static int reportViewId19 = 2131362358;
    public static int reportViewId20 = 2131362494;
    public static int reportViewId21 = 2131362499;
    public static int reportViewId22 = 2131362619;
    public static int reportViewId23 = 2131362645;
    public static int reportViewId24 = 2131362667;
    public static int reportViewId25 = 2131362685;
    public static int reportViewId26 = 2131362704;
    public static int reportViewId27 = 2131362724;
    public static int reportViewId28 = 2131362727;
    public static int reportViewId29 = 2131362743;
    public static int reportViewId30 = 2131362744;
    public static int reportViewId31 = 2131362745;
    public static int reportViewId32 = 2131362747;
    public static int reportViewId33 = 2131362756;
    public static int reportViewId34 = 2131362802;
    public static int reportViewId35 = 2131362812;
    public static int reportViewId36 = 2131362819;
    public static int reportViewId37 = 2131362826;
    public static int reportViewId38 = 2131362837;
    public static int reportViewId39 = 2131362979;
    public static int reportViewId40 = 2131362985;
    /**
     * From here on, values are read from R.id at class load, so they follow R rather than a
     * literal.
     */
    public static int reportResult = R.id.report_result;
    public static int openReport = R.id.open_report;
    public static int openDetalization = R.id.open_detalization;

    private ReportViewIds() {
    }
}
