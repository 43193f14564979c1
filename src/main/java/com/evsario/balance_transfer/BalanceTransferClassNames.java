package com.evsario.balance_transfer;

/**
 * Same string as LegacyBalanceTransferClassNames, so both keys resolve to one class.
 */
public final class BalanceTransferClassNames {
    // Fully qualified class name used as a lookup key
    public static String fragmentClassName = "com.evsario.balance_transfer" + "." + "l";
}
