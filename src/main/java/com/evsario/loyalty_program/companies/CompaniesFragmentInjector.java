package com.evsario.loyalty_program.companies;

/**
 * The component from CompaniesFragmentBase.generatedComponent() must implement this, or the cast in inject() fails.
 */
public interface CompaniesFragmentInjector {
  void injectLoyaltyCompaniesFragment(LoyaltyCompaniesFragment companiesFragment);
}
