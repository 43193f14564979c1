package com.evsario.loyalty_program.companies;

/**
 * Same string as CompaniesClassNameA.className; not final, so any code can reassign it.
 */
public final class CompaniesClassNameB {
  /**
   * Fully qualified name of the class this holder refers to.
   */
  public static String className = "com.evsario.loyalty_program.companies.o";
}
