package com.evsario.pick_card_domain;

/**
 * Key of PickCardViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class PickCardViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.pick_card_domain.PickCardViewModel";

  private PickCardViewModel_BindsKey() {}
}
