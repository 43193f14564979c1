/*
 * Reports the balance transfer feature as on; isEnabled returns true unconditionally.
 */
package com.evsario.balance_transfer;

public final class BalanceTransferFeatures {

    private BalanceTransferFeatures() {
    }

    public static boolean isEnabled() {
        return true;
    }

}
