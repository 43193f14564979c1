package com.evsario.loyalty_program.companies;

/**
 * Told of the company picked in the list, or of null when the pick is cleared.
 */
public interface CompanySelectionListener {
  void onCompanySelected(CompanyItem companyItem);
}
