/*
 * Holds fifteen int values in public static fields that are not final, so they are not
 * compile-time constants and cannot be switch case labels. Reads get the current value, which any
 * class can change. The private constructor blocks instances.
 */
package com.evsario.services;

/**
 * Same value as SettingsDrawableRes.drawable1; the two fields are separate, so reassigning one
 * leaves the other unchanged.
 */
public final class ServicesDrawableRes {
  public static int drawable1 = 2131230870;

  public static int drawable2 = 2131230871;

  public static int drawable3 = 2131230978;

  public static int drawable4 = 2131230979;

  public static int drawable5 = 2131231060;

  public static int drawable6 = 2131231073;

  public static int drawable7 = 2131231074;

  public static int drawable8 = 2131231287;

  public static int drawable9 = 2131231311;

  public static int drawable10 = 2131231312;

  public static int drawable11 = 2131231313;

  public static int drawable12 = 2131231314;

  public static int drawable13 = 2131231315;

  public static int drawable14 = 2131231323;

  public static int drawable15 = 2131231324;

  private ServicesDrawableRes() {
  }
}
