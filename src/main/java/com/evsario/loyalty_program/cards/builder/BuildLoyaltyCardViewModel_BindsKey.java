package com.evsario.loyalty_program.cards.builder;

/**
 * Key of BuildLoyaltyCardViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class BuildLoyaltyCardViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.loyalty_program.cards.builder.BuildLoyaltyCardViewModel";

  private BuildLoyaltyCardViewModel_BindsKey() {}
}
