package com.evsario.pick_card_domain;

/**
 * Key of PickCardViewModel in the component's view-model key set: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class PickCardViewModel_ProvideKey {

  public static String lazyClassKeyName = "com.evsario.pick_card_domain.PickCardViewModel";

  private PickCardViewModel_ProvideKey() {}
}
