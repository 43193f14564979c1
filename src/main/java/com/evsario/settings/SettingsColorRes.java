/*
 * Holds two int values in public static non-final fields that any class can reassign.
 */
package com.evsario.settings;

public final class SettingsColorRes {
  public static int color1 = 2131100736;

  public static int color2 = 2131100768;

  private SettingsColorRes() {
  }
}
