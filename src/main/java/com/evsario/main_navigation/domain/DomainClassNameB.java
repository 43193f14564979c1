package com.evsario.main_navigation.domain;

/**
 * Same string as DomainClassNameA.className; reassignable by any code.
 */
public final class DomainClassNameB {
  /**
   * Fully qualified name of the class this holder refers to.
   */
  public static String className = "com.evsario.main_navigation.domain.a";
}
