package com.evsario.balance_transfer;

/**
 * Key of BalanceTransferViewModel in the component's view-model key set: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class BalanceTransferViewModel_ProvideKey {

  public static String lazyClassKeyName = "com.evsario.balance_transfer.BalanceTransferViewModel";

  private BalanceTransferViewModel_ProvideKey() {}
}
