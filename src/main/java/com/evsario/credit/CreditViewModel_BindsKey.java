package com.evsario.credit;

/**
 * Key of CreditViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class CreditViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.credit.CreditViewModel";

  private CreditViewModel_BindsKey() {}
}
