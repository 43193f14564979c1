package com.evsario.gbs.domain;

/**
 * Key of GbsViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class GbsViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.gbs.domain.GbsViewModel";

  private GbsViewModel_BindsKey() {}
}
