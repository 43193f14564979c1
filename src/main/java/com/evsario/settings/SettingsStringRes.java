/*
 * Holds seven int values in public static non-final fields, so reads see the current value rather
 * than a compile-time constant.
 */
package com.evsario.settings;

public final class SettingsStringRes {
  public static int string1 = 2132017220;

  public static int string2 = 2132017374;

  public static int string3 = 2132017375;

  public static int string4 = 2132017380;

  public static int string5 = 2132017622;

  public static int string6 = 2132017643;

  public static int string7 = 2132017644;

  private SettingsStringRes() {
  }
}
