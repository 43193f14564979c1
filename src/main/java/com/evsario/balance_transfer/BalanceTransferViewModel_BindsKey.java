package com.evsario.balance_transfer;

/**
 * Key of BalanceTransferViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class BalanceTransferViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.balance_transfer.BalanceTransferViewModel";

  private BalanceTransferViewModel_BindsKey() {}
}
