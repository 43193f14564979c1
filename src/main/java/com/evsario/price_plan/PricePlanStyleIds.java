package com.evsario.price_plan;

/**
 * Resource ids used by this module.
 */
public final class PricePlanStyleIds {
  /**
   * Not final, so any code can reassign this id for every later reader.
   */
  public static int themeStyleId = 2132017446;

  private PricePlanStyleIds() {
  }
}
