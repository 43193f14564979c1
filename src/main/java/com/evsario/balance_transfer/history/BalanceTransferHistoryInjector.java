package com.evsario.balance_transfer.history;

/**
 * Implemented by the object generatedComponent() returns; HiltBalanceTransferHistoryFragment.inject casts to it.
 */
public interface BalanceTransferHistoryInjector {
    void injectBalanceTransferHistoryFragment(BalanceTransferHistoryFragment fragment);
}
