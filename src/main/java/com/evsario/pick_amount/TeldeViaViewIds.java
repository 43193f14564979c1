/*
 * Holds nine int values in public static fields; viewTwo to viewFive and viewSix to viewEight each
 * form a run of consecutive values.
 */
package com.evsario.pick_amount;

public final class TeldeViaViewIds {
  public static int viewEight = 2131363000;

  public static int viewFive = 2131362385;

  public static int viewFour = 2131362384;

  public static int viewNine = 2131363007;

  public static int viewOne = 2131362301;

  public static int viewSeven = 2131362999;

  public static int viewSix = 2131362998;

  public static int viewThree = 2131362383;

  public static int viewTwo = 2131362382;

  private TeldeViaViewIds() {
  }
}
