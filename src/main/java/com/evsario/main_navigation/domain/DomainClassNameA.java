package com.evsario.main_navigation.domain;

/**
 * Not final; shares its string with DomainClassNameB.className.
 */
public final class DomainClassNameA {
  /**
   * Fully qualified name of the class this holder refers to.
   */
  public static String className = "com.evsario.main_navigation.domain.a";
}
