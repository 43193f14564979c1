package com.evsario.velviren.domain;

/**
 * Key of VelvirenViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class VelvirenViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.velviren.domain.VelvirenViewModel";

  private VelvirenViewModel_BindsKey() {}
}
