/*
 * Holds one int in a public static non-final field that any class can reassign at runtime.
 */
package com.evsario.settings;

public final class SettingsDimenRes {
  public static int dimen1 = 2131296262;

  private SettingsDimenRes() {
  }
}
