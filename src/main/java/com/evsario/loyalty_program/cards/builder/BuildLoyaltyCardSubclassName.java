package com.evsario.loyalty_program.cards.builder;

/**
 * Same value as BuildLoyaltyCardClassName.className; any code may reassign it at runtime.
 */
public final class BuildLoyaltyCardSubclassName {
  /**
   * Fully qualified name of the class this holder refers to.
   */
  public static String className = "com.evsario.loyalty_program.cards.builder.k";
}
