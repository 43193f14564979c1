/*
 * Holds drawable resource ids as mutable static ints, eleven written as literals and seven read
 * from the generated R class, with a private constructor that blocks outside instantiation. The
 * ordinal names say nothing about the resource a value refers to.
 */
package com.evsario.gbs;

import ge.beeline.odp.R;

public final class GbsDrawableRes {

  public static int drawableOne = 2131230875;

  public static int drawableTwo = 2131230876;

  public static int drawableThree = 2131230884;

  /**
   * This value and drawableFive repeat the literals of EsimDrawableRes.drawableThree and
   * drawableFour, so changing one pair without the other makes the two packages disagree.
   */
  public static int drawableFour = 2131230885;

  public static int drawableFive = 2131230886;

  public static int drawableSix = 2131231089;

  public static int drawableSeven = 2131231243;

  public static int drawableEight = 2131231302;

  public static int drawableNine = 2131231303;

  public static int drawableTen = 2131231304;

  public static int drawableEleven = 2131231305;

  /**
   * Named after R.drawable entries instead of written as numbers, so these stay in step with the
   * generated resource table.
   */
  public static int buttonDisabled = R.drawable.gbs_button_disabled;
  public static int buttonEnabled = R.drawable.gbs_button_enabled;
  public static int buttonSegment = R.drawable.gbs_button_segment;
  public static int stepsBackground = R.drawable.gbs_steps_background;
  public static int stepsBackgroundAlt = R.drawable.gbs_steps_background_alt;
  public static int stepsIcon = R.drawable.gbs_steps_icon;
  public static int stepsIconAlt = R.drawable.gbs_steps_icon_alt;

    private GbsDrawableRes() {}
}
