package com.evsario.loyalty_program.cards;

/**
 * Marks LoyaltyCardsViewModel as a Hilt view model in the component's view-model key set.
 */
public final class LoyaltyCardsViewModel_KeyModule {

  private LoyaltyCardsViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
