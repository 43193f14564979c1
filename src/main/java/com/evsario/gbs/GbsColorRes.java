package com.evsario.gbs;

/**
 * Color ids. The fields are not final, so each use reads the current value.
 */
public final class GbsColorRes {

  public static int colorOne = 2131099689;

  public static int colorTwo = 2131099712;

  public static int colorThree = 2131100716;

  public static int colorFour = 2131100717;

  public static int colorFive = 2131100736;

  public static int colorSix = 2131100739;

  private GbsColorRes() {}
}
