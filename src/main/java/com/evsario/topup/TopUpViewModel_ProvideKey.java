package com.evsario.topup;

/**
 * Key of TopUpViewModel in the component's view-model key set: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class TopUpViewModel_ProvideKey {

  public static String lazyClassKeyName = "com.evsario.topup.TopUpViewModel";

  private TopUpViewModel_ProvideKey() {}
}
