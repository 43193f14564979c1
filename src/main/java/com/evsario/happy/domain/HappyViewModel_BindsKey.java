package com.evsario.happy.domain;

/**
 * Key of HappyViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class HappyViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.happy.domain.HappyViewModel";

  private HappyViewModel_BindsKey() {}
}
