package com.evsario.credit;

/**
 * Marks CreditViewModel as a Hilt view model in the component's view-model key set.
 */
public final class CreditViewModel_KeyModule {

  private CreditViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
