/*
 * Holds thirty-six view id resource values as mutable static int literals, with a private
 * constructor that blocks outside instantiation. Within each group the values rise in declaration
 * order.
 */
package com.evsario.gbs;

public final class GbsIdRes {

  /**
   * Although the viewIdExtra fields are declared first, every one of them is greater than every
   * viewId value, whose largest is viewId26.
   */
  public static int viewIdExtra1 = 2131362882;

  public static int viewIdExtra2 = 2131362884;

  public static int viewIdExtra3 = 2131362899;

  public static int viewIdExtra4 = 2131362940;

  public static int viewIdExtra5 = 2131362943;

  public static int viewIdExtra6 = 2131362954;

  public static int viewIdExtra7 = 2131362955;

  public static int viewIdExtra8 = 2131362979;

  public static int viewIdExtra9 = 2131362994;

  public static int viewIdExtra10 = 2131363077;

  /**
   * The number in each viewId name gives only its declaration order, not the resource it points
   * to.
   */
  public static int viewId1 = 2131362040;

  public static int viewId2 = 2131362078;

  public static int viewId3 = 2131362082;

  public static int viewId4 = 2131362152;

  public static int viewId5 = 2131362264;

  public static int viewId6 = 2131362267;

  public static int viewId7 = 2131362270;

  public static int viewId8 = 2131362271;

  public static int viewId9 = 2131362272;

  public static int viewId10 = 2131362273;

  public static int viewId11 = 2131362292;

  public static int viewId12 = 2131362293;

  public static int viewId13 = 2131362294;

  public static int viewId14 = 2131362314;

  public static int viewId15 = 2131362315;

  public static int viewId16 = 2131362339;

  public static int viewId17 = 2131362349;

  public static int viewId18 = 2131362412;

  public static int viewId19 = 2131362423;

  public static int viewId20 = 2131362572;

  public static int viewId21 = 2131362675;

  public static int viewId22 = 2131362725;

  public static int viewId23 = 2131362800;

  public static int viewId24 = 2131362820;

  public static int viewId25 = 2131362880;

  public static int viewId26 = 2131362881;

  private GbsIdRes() {}
}
