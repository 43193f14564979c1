package com.evsario.loyalty_program.cards.builder;

/**
 * Key of BuildLoyaltyCardViewModel in the component's view-model key set: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class BuildLoyaltyCardViewModel_ProvideKey {

  public static String lazyClassKeyName = "com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardViewModel";

  private BuildLoyaltyCardViewModel_ProvideKey() {}
}
