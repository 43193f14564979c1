/*
 * Holds eight int values in public static non-final fields, so they are not compile-time
 * constants.
 */
package com.evsario.settings;

public final class SettingsDrawableRes {
  /**
   * drawable1, drawable2, drawable5 to drawable8 hold the same values as six fields of
   * ServicesDrawableRes, but each field is separate.
   */
  public static int drawable1 = 2131230870;

  public static int drawable2 = 2131230871;

  public static int drawable3 = 2131230885;

  public static int drawable4 = 2131230886;

  public static int drawable5 = 2131231073;

  public static int drawable6 = 2131231074;

  public static int drawable7 = 2131231323;

  public static int drawable8 = 2131231324;

  private SettingsDrawableRes() {
  }
}
