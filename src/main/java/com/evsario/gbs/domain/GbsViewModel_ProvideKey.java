package com.evsario.gbs.domain;

/**
 * Key of GbsViewModel in the component's view-model key set: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class GbsViewModel_ProvideKey {

  public static String lazyClassKeyName = "com.evsario.gbs.domain.GbsViewModel";

  private GbsViewModel_ProvideKey() {}
}
