/*
 * Holds two integer constants and two dialog theme fields, both currently set to
 * R.style.AccountDialogTheme.
 */
package com.evsario.account;

public final class AccountIntegers {
    public static int integerA = 2132082990;
    public static int integerB = 2132082992;

    public static int currentAccountDialogTheme = R.style.AccountDialogTheme;
    public static int otherAccountDialogTheme = R.style.AccountDialogTheme;

    private AccountIntegers() {
    }
}
