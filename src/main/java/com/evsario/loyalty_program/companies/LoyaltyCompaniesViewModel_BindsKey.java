package com.evsario.loyalty_program.companies;

/**
 * Key of LoyaltyCompaniesViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class LoyaltyCompaniesViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.loyalty_program.companies.LoyaltyCompaniesViewModel";

  private LoyaltyCompaniesViewModel_BindsKey() {}
}
