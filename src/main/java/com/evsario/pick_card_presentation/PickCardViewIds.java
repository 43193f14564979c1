/*
 * Holds seventeen int values in public, non-final static fields; the private constructor blocks
 * instances.
 */
package com.evsario.pick_card_presentation;

public final class PickCardViewIds {
  public static int viewEight = 2131362600;

  public static int viewEleven = 2131362640;

  public static int viewFifteen = 2131362813;

  public static int viewFive = 2131362281;

  public static int viewFour = 2131362055;

  public static int viewFourteen = 2131362685;

  public static int viewNine = 2131362626;

  public static int viewOne = 2131361926;

  /**
   * Same value as OnboardingViewIds.viewSeven.
   */
  public static int viewSeven = 2131362584;

  /**
   * Same value as OnboardingViewIds.viewNine.
   */
  public static int viewSeventeen = 2131362979;

  public static int viewSix = 2131362442;

  public static int viewSixteen = 2131362941;

  public static int viewTen = 2131362639;

  public static int viewThirteen = 2131362682;

  public static int viewThree = 2131362054;

  public static int viewTwelve = 2131362662;

  public static int viewTwo = 2131362052;

  private PickCardViewIds() {
  }
}
