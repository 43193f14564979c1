/*
 * Holds nineteen int values in public static non-final fields, so they are not compile-time
 * constants and any class can reassign them. id1 through id19 are numbered in ascending order of
 * value; nothing in the class enforces that order.
 */
package com.evsario.services;

public final class ServicesIdRes {
  public static int id1 = 2131361850;

  public static int id2 = 2131361927;

  public static int id3 = 2131362013;

  public static int id4 = 2131362131;

  public static int id5 = 2131362152;

  public static int id6 = 2131362156;

  public static int id7 = 2131362157;

  public static int id8 = 2131362158;

  public static int id9 = 2131362318;

  public static int id10 = 2131362328;

  public static int id11 = 2131362535;

  public static int id12 = 2131362575;

  public static int id13 = 2131362810;

  public static int id14 = 2131362811;

  public static int id15 = 2131362819;

  public static int id16 = 2131362912;

  public static int id17 = 2131362979;

  public static int id18 = 2131363009;

  public static int id19 = 2131363010;

  private ServicesIdRes() {
  }
}
