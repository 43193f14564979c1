package com.evsario.pick_card_domain;

/**
 * Marks PickCardViewModel as a Hilt view model in the component's view-model key set.
 */
public final class PickCardViewModel_KeyModule {

  private PickCardViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
