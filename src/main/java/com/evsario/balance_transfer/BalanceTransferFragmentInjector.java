/*
 * Contract that this fragment's component must implement to fill BalanceTransferFragment's
 * injected fields.
 */
package com.evsario.balance_transfer;

public interface BalanceTransferFragmentInjector {
  void injectBalanceTransferFragment(
      BalanceTransferFragment balanceTransferFragment);
}
