/*
 * Holds sixty-nine int values as public static fields of a final class that cannot be
 * instantiated, so callers read them as ReportAttrIds.reportAttrIdNN. The fields are not final, so
 * they are not compile-time constants: each read fetches the current value at run time, an
 * assignment anywhere is seen by every reader, and none of them can serve as a switch case label.
 * No two fields hold the same value.
 */
package app.attrs;

public final class ReportAttrIds {
    /**
     * Fields 01 to 25 rise strictly in value, from 2130969508 to 2130969639.
     */
    public static int reportAttrId01 = 2130969508;
    public static int reportAttrId02 = 2130969513;
    public static int reportAttrId03 = 2130969515;
    public static int reportAttrId04 = 2130969518;
    public static int reportAttrId05 = 2130969523;
    public static int reportAttrId06 = 2130969525;
    public static int reportAttrId07 = 2130969528;
    public static int reportAttrId08 = 2130969535;
    public static int reportAttrId09 = 2130969568;
    public static int reportAttrId10 = 2130969582;
    public static int reportAttrId11 = 2130969585;
    public static int reportAttrId12 = 2130969586;
    public static int reportAttrId13 = 2130969588;
    public static int reportAttrId14 = 2130969589;
    public static int reportAttrId15 = 2130969590;
    public static int reportAttrId16 = 2130969591;
    public static int reportAttrId17 = 2130969592;
    public static int reportAttrId18 = 2130969596;
    public static int reportAttrId19 = 2130969597;
    public static int reportAttrId20 = 2130969598;
    public static int reportAttrId21 = 2130969600;
    public static int reportAttrId22 = 2130969604;
    public static int reportAttrId23 = 2130969620;
    public static int reportAttrId24 = 2130969635;
    public static int reportAttrId25 = 2130969639;
    /**
     * From 26 to 61 the list alternates between two ascending runs: even-numbered fields continue
     * upward from field 25, while odd-numbered fields hold the smallest values in the class.
     */
    public static int reportAttrId26 = 2130969774;
    public static int reportAttrId27 = 2130968638;
    public static int reportAttrId28 = 2130969785;
    public static int reportAttrId29 = 2130968673;
    public static int reportAttrId30 = 2130969822;
    public static int reportAttrId31 = 2130968711;
    public static int reportAttrId32 = 2130969823;
    public static int reportAttrId33 = 2130968714;
    public static int reportAttrId34 = 2130969824;
    public static int reportAttrId35 = 2130968716;
    public static int reportAttrId36 = 2130969866;
    public static int reportAttrId37 = 2130968788;
    public static int reportAttrId38 = 2130969867;
    public static int reportAttrId39 = 2130968803;
    public static int reportAttrId40 = 2130969868;
    public static int reportAttrId41 = 2130968875;
    public static int reportAttrId42 = 2130969869;
    public static int reportAttrId43 = 2130968877;
    public static int reportAttrId44 = 2130969870;
    public static int reportAttrId45 = 2130968891;
    public static int reportAttrId46 = 2130969871;
    public static int reportAttrId47 = 2130968898;
    public static int reportAttrId48 = 2130969872;
    public static int reportAttrId49 = 2130968981;
    public static int reportAttrId50 = 2130969934;
    public static int reportAttrId51 = 2130969084;
    public static int reportAttrId52 = 2130969952;
    public static int reportAttrId53 = 2130969085;
    public static int reportAttrId54 = 2130969979;
    public static int reportAttrId55 = 2130969086;
    public static int reportAttrId56 = 2130969994;
    public static int reportAttrId57 = 2130969089;
    public static int reportAttrId58 = 2130970013;
    public static int reportAttrId59 = 2130969148;
    public static int reportAttrId60 = 2130970163;
    public static int reportAttrId61 = 2130969182;
    /**
     * Fields 62 to 69 rise again and join the two groups: 62 comes next in value after field 61,
     * and 69 is one below field 01, so sorted by value the class runs 27, 29 … 61, then 62 to 69,
     * then 01 to 25, then 26, 28 … 60.
     */
    public static int reportAttrId62 = 2130969305;
    public static int reportAttrId63 = 2130969306;
    public static int reportAttrId64 = 2130969485;
    public static int reportAttrId65 = 2130969490;
    public static int reportAttrId66 = 2130969492;
    public static int reportAttrId67 = 2130969493;
    public static int reportAttrId68 = 2130969497;
    public static int reportAttrId69 = 2130969507;

    /**
     * The only constructor is private and empty, so no instance can be created from other classes
     * and the static fields are the class's only use.
     */
    private ReportAttrIds() {
    }
}
