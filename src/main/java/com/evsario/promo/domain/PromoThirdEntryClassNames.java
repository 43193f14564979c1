package com.evsario.promo.domain;

/**
 * Fully qualified name of a class in this package.
 */
public final class PromoThirdEntryClassNames {
  /**
   * Plain string, so renaming or moving that class won't update it.
   */
  public static String thirdEntryClassName = "com.evsario.promo.domain.e";
}
