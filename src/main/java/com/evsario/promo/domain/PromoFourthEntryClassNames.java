package com.evsario.promo.domain;

/**
 * Fully qualified name of a class in this package.
 */
public final class PromoFourthEntryClassNames {
  /**
   * Holds the same name as thirdEntryClassName; not final, so it can be reassigned.
   */
  public static String fourthEntryClassName = "com.evsario.promo.domain.e";
}
