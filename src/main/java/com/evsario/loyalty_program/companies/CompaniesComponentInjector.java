package com.evsario.loyalty_program.companies;

/**
 * Injection entry point for CompanyItem, separate from the fragment injector.
 */
public interface CompaniesComponentInjector {
  void inject(CompanyItem companyItem);
}
