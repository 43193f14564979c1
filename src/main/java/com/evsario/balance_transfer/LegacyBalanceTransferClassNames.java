package com.evsario.balance_transfer;

/**
 * Matches BalanceTransferClassNames.fragmentClassName; a change here does not carry over there.
 */
public final class LegacyBalanceTransferClassNames {
    // Fully qualified class name used as a lookup key
    public static String fragmentClassName = "com.evsario.balance_transfer" + "." + "l";
}
