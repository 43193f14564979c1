/*
 * Groups ten letter-suffixed int constants plus LinkAccountLayout, which is read from
 * R.layout.activity_link_account. None of these fields is final, so they can be reassigned.
 */
package com.evsario.account;

public final class AccountLayouts {
    public static int layoutA = 2131558428;
    public static int layoutB = 2131558433;
    public static int layoutC = 2131558486;
    public static int layoutD = 2131558501;
    public static int layoutE = 2131558511;
    public static int layoutF = 2131558516;
    public static int layoutG = 2131558537;
    public static int layoutH = 2131558571;
    public static int layoutI = 2131558574;
    public static int layoutJ = 2131558606;

    public static int LinkAccountLayout = R.layout.activity_link_account;

    private AccountLayouts() {
    }
}
