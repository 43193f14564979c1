package com.evsario.balance_transfer;

/**
 * Marks BalanceTransferViewModel as a Hilt view model in the component's view-model key set.
 */
public final class BalanceTransferViewModel_KeyModule {

  private BalanceTransferViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
