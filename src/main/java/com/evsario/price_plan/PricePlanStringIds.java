package com.evsario.price_plan;

/**
 * Resource ids used by this module.
 */
public final class PricePlanStringIds {
  /**
   * Not final, so any code can reassign these ids for every later reader.
   */
  public static int titleStringId = 2131100693;

  public static int subtitleStringId = 2131100768;

  private PricePlanStringIds() {
  }
}
