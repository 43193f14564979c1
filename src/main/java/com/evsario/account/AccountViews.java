/*
 * Groups forty int constants, viewIdA through viewIdAn, in public static fields that are not final
 * and therefore reassignable. The class holds only fields and has no behaviour of its own.
 */
package com.evsario.account;

public final class AccountViews {
    public static int viewIdA = 2131362724;
    public static int viewIdB = 2131362801;
    public static int viewIdC = 2131362894;
    public static int viewIdD = 2131362901;
    public static int viewIdE = 2131362902;
    public static int viewIdF = 2131362916;
    public static int viewIdG = 2131362953;
    public static int viewIdH = 2131362959;
    public static int viewIdI = 2131362979;
    public static int viewIdJ = 2131362989;
    public static int viewIdK = 2131362990;
    public static int viewIdL = 2131362991;
    public static int viewIdM = 2131363058;
    public static int viewIdN = 2131363073;
    /**
     * From viewIdO on, the values restart lower than viewIdN and rise again. For example, viewIdN
     * is 2131363073 but viewIdO is 2131361871, so sorting by name does not match sorting by value.
     */
    public static int viewIdO = 2131361871;
    public static int viewIdP = 2131361878;
    public static int viewIdQ = 2131361879;
    public static int viewIdR = 2131361908;
    public static int viewIdS = 2131361912;
    public static int viewIdT = 2131361972;
    public static int viewIdU = 2131361973;
    public static int viewIdV = 2131362021;
    public static int viewIdW = 2131362043;
    public static int viewIdX = 2131362094;
    public static int viewIdY = 2131362095;
    public static int viewIdZ = 2131362164;
    public static int viewIdAa = 2131362224;
    public static int viewIdAb = 2131362336;
    public static int viewIdAc = 2131362344;
    public static int viewIdAd = 2131362348;
    public static int viewIdAe = 2131362372;
    public static int viewIdAf = 2131362409;
    public static int viewIdAg = 2131362426;
    public static int viewIdAh = 2131362535;
    public static int viewIdAi = 2131362536;
    public static int viewIdAj = 2131362584;
    public static int viewIdAk = 2131362651;
    public static int viewIdAl = 2131362652;
    public static int viewIdAm = 2131362658;
    public static int viewIdAn = 2131362685;

    /**
     * The private constructor prevents instances; the class only holds static fields.
     */
    private AccountViews() {
    }
}
