package com.evsario.gbs.domain;

/**
 * Marks GbsViewModel as a Hilt view model in the component's view-model key set.
 */
public final class GbsViewModel_KeyModule {

  private GbsViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
