/*
 * Holds eight view id resource values as mutable static ints, all written as literals, with a
 * private constructor that blocks outside instantiation.
 */
package com.evsario.esim;

public final class EsimIdRes {
    public static int idOne = 2131362037;
    public static int idTwo = 2131362112;
    public static int idThree = 2131362215;
    public static int idFour = 2131362230;
    public static int idFive = 2131362577;
    public static int idSix = 2131362701;
    public static int idSeven = 2131362755;
    public static int idEight = 2131362803;

    private EsimIdRes() {}
}
