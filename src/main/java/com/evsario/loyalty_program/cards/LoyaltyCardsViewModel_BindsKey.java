package com.evsario.loyalty_program.cards;

/**
 * Key of LoyaltyCardsViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class LoyaltyCardsViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.loyalty_program.cards.LoyaltyCardsViewModel";

  private LoyaltyCardsViewModel_BindsKey() {}
}
