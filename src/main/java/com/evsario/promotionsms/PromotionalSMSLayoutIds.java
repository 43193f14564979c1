package com.evsario.promotionsms;

/**
 * Resource ids used by this module.
 */
public final class PromotionalSMSLayoutIds {
  /**
   * Not final, so any code can reassign these ids for every later reader.
   */
  public static int fragmentLayoutId = 2131558477;

  public static int itemLayoutId = 2131558480;

  public static int dialogLayoutId = 2131558524;

  private PromotionalSMSLayoutIds() {
  }
}
