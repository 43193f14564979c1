/*
 * Holds integer view ids as public static fields. They are not final, so Java does not inline them
 * as constants and any code can reassign them.
 */
package com.evsario.price_plan;

/**
 * Resource ids used by this module.
 */
public final class PricePlanViewIds {
  public static int containerId = 2131361983;

  public static int titleId = 2131362174;

  public static int subtitleId = 2131362351;

  public static int buttonId = 2131362470;

  public static int priceId = 2131362685;

  public static int footerId = 2131362979;

  public static int iconId = 2131363051;

  private PricePlanViewIds() {
  }
}
