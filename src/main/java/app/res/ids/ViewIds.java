/*
 * Holds sixty-four int values as public static, non-final fields of a final class with only a
 * private constructor; each read sees the current value. No two fields share a value.
 */
package app.res.ids;

public final class ViewIds {
    /**
     * Fields 01 to 07 are consecutive and continue directly from field 64, which is one below
     * field 01.
     */
    public static int viewId01 = 2131361839;
    public static int viewId02 = 2131361840;
    public static int viewId03 = 2131361841;
    public static int viewId04 = 2131361842;
    public static int viewId05 = 2131361843;
    public static int viewId06 = 2131361844;
    public static int viewId07 = 2131361845;
    /**
     * Fields 08 to 26 keep rising, with 22 to 26 consecutive.
     */
    public static int viewId08 = 2131361867;
    public static int viewId09 = 2131361869;
    public static int viewId10 = 2131361873;
    public static int viewId11 = 2131361901;
    public static int viewId12 = 2131361902;
    public static int viewId13 = 2131362084;
    public static int viewId14 = 2131362318;
    public static int viewId15 = 2131362355;
    public static int viewId16 = 2131362405;
    public static int viewId17 = 2131362406;
    public static int viewId18 = 2131362591;
    public static int viewId19 = 2131362592;
    public static int viewId20 = 2131362762;
    public static int viewId21 = 2131362763;
    public static int viewId22 = 2131362925;
    public static int viewId23 = 2131362926;
    public static int viewId24 = 2131362927;
    public static int viewId25 = 2131362928;
    public static int viewId26 = 2131362929;
    /**
     * From 27 to 50 the list alternates: odd-numbered fields count up by one from 2131361813, and
     * even-numbered fields rise from 2131362930, one above field 26.
     */
    public static int viewId27 = 2131361813;
    public static int viewId28 = 2131362930;
    public static int viewId29 = 2131361814;
    public static int viewId30 = 2131362931;
    public static int viewId31 = 2131361815;
    public static int viewId32 = 2131362932;
    public static int viewId33 = 2131361816;
    public static int viewId34 = 2131362933;
    public static int viewId35 = 2131361817;
    public static int viewId36 = 2131362934;
    public static int viewId37 = 2131361818;
    public static int viewId38 = 2131362937;
    public static int viewId39 = 2131361819;
    public static int viewId40 = 2131362938;
    public static int viewId41 = 2131361820;
    public static int viewId42 = 2131362939;
    public static int viewId43 = 2131361821;
    public static int viewId44 = 2131362943;
    public static int viewId45 = 2131361822;
    public static int viewId46 = 2131362944;
    public static int viewId47 = 2131361823;
    public static int viewId48 = 2131362978;
    public static int viewId49 = 2131361824;
    public static int viewId50 = 2131362979;
    public static int viewId51 = 2131361825;
    /**
     * Fields 51 to 64 carry on the odd-numbered count by one, so 27, 29 … 49, then 51 to 64, then
     * 01 to 07 form one unbroken range of thirty-three consecutive values.
     */
    public static int viewId52 = 2131361826;
    public static int viewId53 = 2131361827;
    public static int viewId54 = 2131361828;
    public static int viewId55 = 2131361829;
    public static int viewId56 = 2131361830;
    public static int viewId57 = 2131361831;
    public static int viewId58 = 2131361832;
    public static int viewId59 = 2131361833;
    public static int viewId60 = 2131361834;
    public static int viewId61 = 2131361835;
    public static int viewId62 = 2131361836;
    public static int viewId63 = 2131361837;
    public static int viewId64 = 2131361838;

    /**
     * Private and empty, so no other class can create an instance.
     */
    private ViewIds() {
    }
}
