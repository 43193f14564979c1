package com.evsario.loyalty_program.companies;

/**
 * Public mutable static; same string as CompaniesClassNameB.className.
 */
public final class CompaniesClassNameA {
  /**
   * Fully qualified name of the class this holder refers to.
   */
  public static String className = "com.evsario.loyalty_program.companies.o";
}
