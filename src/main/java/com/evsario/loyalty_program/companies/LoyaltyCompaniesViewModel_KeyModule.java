package com.evsario.loyalty_program.companies;

/**
 * Marks LoyaltyCompaniesViewModel as a Hilt view model in the component's view-model key set.
 */
public final class LoyaltyCompaniesViewModel_KeyModule {

  private LoyaltyCompaniesViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
