package com.evsario.loyalty_program.cards;

/**
 * Key of LoyaltyCardsViewModel in the component's view-model key set: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class LoyaltyCardsViewModel_ProvideKey {

  public static String lazyClassKeyName = "com.evsario.loyalty_program.cards.LoyaltyCardsViewModel";

  private LoyaltyCardsViewModel_ProvideKey() {}
}
