package com.evsario.price_plan;

/**
 * Resource ids used by this module.
 */
public final class PricePlanDrawableIds {
  /**
   * Not final, so any code can reassign these ids for every later reader.
   */
  public static int iconDrawableId = 2131230885;

  public static int backgroundDrawableId = 2131230886;

  private PricePlanDrawableIds() {
  }
}
