package com.evsario.loyalty_program.cards.builder;

/**
 * Marks BuildLoyaltyCardViewModel as a Hilt view model in the component's view-model key set.
 */
public final class BuildLoyaltyCardViewModel_KeyModule {

  private BuildLoyaltyCardViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
