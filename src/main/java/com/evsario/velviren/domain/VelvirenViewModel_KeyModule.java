package com.evsario.velviren.domain;

/**
 * Marks VelvirenViewModel as a Hilt view model in the component's view-model key set.
 */
public final class VelvirenViewModel_KeyModule {

  private VelvirenViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
