/*
 * Holds color resource ids as mutable static ints. Six are written as literals and four are taken
 * from the generated R class, and the private constructor blocks outside instantiation.
 */
package com.evsario.gbs;

import ge.beeline.odp.R;

public final class GbsColorRes {

  public static int colorOne = 2131099689;

  public static int colorTwo = 2131099712;

  public static int colorThree = 2131100716;

  public static int colorFour = 2131100717;

  public static int colorFive = 2131100736;

  public static int colorSix = 2131100739;

  /**
   * These four take their values from R.color by name, so they follow the generated resource table
   * instead of fixed numbers.
   */
  public static int checkboxTint = R.color.gbs_checkbox_tint;
  public static int checkboxTintSegment = R.color.gbs_checkbox_tint_segment;
  public static int textDisabled = R.color.gbs_text_disabled;
  public static int textEnabled = R.color.gbs_text_enabled;

  private GbsColorRes() {}
}
