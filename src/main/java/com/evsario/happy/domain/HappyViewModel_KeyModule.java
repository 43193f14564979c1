package com.evsario.happy.domain;

/**
 * Marks HappyViewModel as a Hilt view model in the component's view-model key set.
 */
public final class HappyViewModel_KeyModule {

  private HappyViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
