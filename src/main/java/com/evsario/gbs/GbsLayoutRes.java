/*
 * Holds layout resource ids as mutable static ints: six literal values and one read from the
 * generated R class.
 */
package com.evsario.gbs;

import ge.beeline.odp.R;

public final class GbsLayoutRes {

  public static int layoutOne = 2131558506;

  public static int layoutTwo = 2131558507;

  public static int layoutThree = 2131558538;

  public static int layoutFour = 2131558539;

  public static int layoutFive = 2131558540;

  public static int layoutSix = 2131558605;

  /**
   * Taken from R.layout by name, so it follows the generated resource table.
   */
  public static int fragmentGbsOffer = R.layout.fragment_gbs_offer;

  private GbsLayoutRes() {}
}
