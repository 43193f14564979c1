/*
 * Holds string resource ids as mutable static ints: nine literal values and six read from the
 * generated R class. The private constructor blocks instantiation from outside the class.
 */
package com.evsario.gbs;

import ge.beeline.odp.R;

public final class GbsStringRes {

  /**
   * The literal values rise in declaration order but are not all consecutive; the ordinal names
   * say nothing about the text they refer to.
   */
  public static int stringOne = 2132017418;

  public static int stringTwo = 2132017419;

  public static int stringThree = 2132017420;

  public static int stringFour = 2132017421;

  public static int stringFive = 2132017422;

  public static int stringSix = 2132017423;

  public static int stringSeven = 2132017425;

  public static int stringEight = 2132017427;

  public static int stringNine = 2132017430;

  /**
   * These come from R.string by name, so they follow the generated resource table; the last two
   * keep the hc_ names used in R.
   */
  public static int continueLabel = R.string.gbs_continue;
  public static int healthAppRequired = R.string.gbs_health_app_required;
  public static int sourceUnavailable = R.string.gbs_source_unavailable;
  public static int stepsSourceMissing = R.string.gbs_steps_source_missing;
  public static int hc_request_date_message = R.string.hc_request_date_message;
  public static int hc_request_due_message = R.string.hc_request_due_message;

    private GbsStringRes() {}
}
