package com.evsario.topup;

/**
 * Marks TopUpViewModel as a Hilt view model in the component's view-model key set.
 */
public final class TopUpViewModel_KeyModule {

  private TopUpViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
