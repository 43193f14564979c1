package com.evsario.topup;

/**
 * Key of TopUpViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class TopUpViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.topup.TopUpViewModel";

  private TopUpViewModel_BindsKey() {}
}
