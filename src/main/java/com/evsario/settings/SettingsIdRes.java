/*
 * Holds twenty-seven int values in public static fields that are not final, so they are not
 * compile-time constants and any class can reassign them. The private constructor blocks
 * instances.
 */
package com.evsario.settings;

public final class SettingsIdRes {
  /**
   * id1 through id27 are numbered in ascending order of value; nothing in the class enforces that
   * order.
   */
  public static int id1 = 2131361806;

  public static int id2 = 2131361900;

  public static int id3 = 2131361923;

  public static int id4 = 2131362036;

  public static int id5 = 2131362074;

  public static int id6 = 2131362075;

  public static int id7 = 2131362076;

  public static int id8 = 2131362077;

  public static int id9 = 2131362092;

  public static int id10 = 2131362118;

  public static int id11 = 2131362213;

  public static int id12 = 2131362214;

  public static int id13 = 2131362428;

  public static int id14 = 2131362593;

  public static int id15 = 2131362632;

  public static int id16 = 2131362633;

  public static int id17 = 2131362634;

  public static int id18 = 2131362636;

  public static int id19 = 2131362700;

  public static int id20 = 2131362704;

  public static int id21 = 2131362913;

  public static int id22 = 2131362914;

  public static int id23 = 2131362942;

  public static int id24 = 2131362945;

  public static int id25 = 2131362946;

  public static int id26 = 2131362984;

  public static int id27 = 2131363076;

  private SettingsIdRes() {
  }
}
