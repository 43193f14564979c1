package com.evsario.promo.domain;

/**
 * Fully qualified name of a class in this package.
 */
public final class PromoFirstEntryClassNames {
  /**
   * Plain string, so renaming or moving that class won't update it.
   */
  public static String firstEntryClassName = "com.evsario.promo.domain.a";
}
