package com.evsario.credit;

/**
 * Key of CreditViewModel in the component's view-model key set: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class CreditViewModel_ProvideKey {

  public static String lazyClassKeyName = "com.evsario.credit.CreditViewModel";

  private CreditViewModel_ProvideKey() {}
}
