/*
 * Ten public static int identifiers, not declared final, in a class whose private constructor
 * prevents instances; each value is a plain literal with no computation.
 */
package com.evsario.accumulators;

public final class ViewResourceIds {
  public static int viewId1 = 2131362152;

  public static int viewId2 = 2131362346;

  public static int viewId3 = 2131362441;

  public static int viewId4 = 2131362535;

  public static int viewId5 = 2131362685;

  public static int viewId6 = 2131362754;

  public static int viewId7 = 2131362766;

  public static int viewId8 = 2131362894;

  public static int viewId9 = 2131362963;

  public static int viewId10 = 2131362979;

  private ViewResourceIds() {
  }
}
