/*
 * isEnabled always returns true, and the private constructor blocks instantiation.
 */
package com.evsario.loyalty_program.companies;

public final class CompaniesFlags {
  private CompaniesFlags() {
  }

  public static boolean isEnabled() {
    return true;
  }
}
