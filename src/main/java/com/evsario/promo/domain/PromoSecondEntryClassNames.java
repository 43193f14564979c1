package com.evsario.promo.domain;

/**
 * Fully qualified name of a class in this package.
 */
public final class PromoSecondEntryClassNames {
  /**
   * Holds the same name as firstEntryClassName; not final, so it can be reassigned.
   */
  public static String secondEntryClassName = "com.evsario.promo.domain.a";
}
