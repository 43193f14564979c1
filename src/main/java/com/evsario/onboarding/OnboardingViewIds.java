/*
 * Holds ten int values in public, non-final static fields, each reassignable by any caller; the
 * private constructor blocks instances.
 */
package com.evsario.onboarding;

public final class OnboardingViewIds {
  public static int viewEight = 2131362829;

  public static int viewFive = 2131362328;

  public static int viewFour = 2131362317;

  public static int viewNine = 2131362979;

  public static int viewOne = 2131362000;

  public static int viewSeven = 2131362584;

  public static int viewSix = 2131362379;

  public static int viewTen = 2131363061;

  public static int viewThree = 2131362187;

  public static int viewTwo = 2131362167;

  private OnboardingViewIds() {
  }
}
