/*
 * Holds a single int style constant in a public, non-final field.
 */
package com.evsario.account;

public final class AccountStyles {
    public static int accountStyleA = 2131100768;

    private AccountStyles() {
    }
}
