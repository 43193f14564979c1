package com.evsario.loyalty_program.cards.builder;

/**
 * Public and not final; holds the same string as BuildLoyaltyCardSubclassName.className.
 */
public final class BuildLoyaltyCardClassName {
  /**
   * Fully qualified name of the class this holder refers to.
   */
  public static String className = "com.evsario.loyalty_program.cards.builder.k";
}
