/*
 * isEnabled always returns true, and the private constructor blocks instantiation.
 */
package com.evsario.loyalty_program.cards.builder;

public final class BuildLoyaltyCardFlags {
  private BuildLoyaltyCardFlags() {
  }

  public static boolean isEnabled() {
    return true;
  }
}
