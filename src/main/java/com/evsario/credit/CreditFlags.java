/*
 * Non-instantiable flag holder whose isEnabled has no condition and returns true.
 */
package com.evsario.credit;

public final class CreditFlags {
    private CreditFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
