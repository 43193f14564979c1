package com.evsario.price_plan;

/**
 * Resource ids used by this module.
 */
public final class PricePlanLayoutIds {
  /**
   * Not final, so any code can reassign these ids for every later reader.
   */
  public static int fragmentLayoutId = 2131558523;

  public static int itemLayoutId = 2131558733;

  private PricePlanLayoutIds() {
  }
}
