/*
 * Holds one int in a public static non-final field that any class can reassign at runtime.
 */
package com.evsario.settings;

public final class SettingsAttrRes {
  public static int attr1 = 2130771992;

  private SettingsAttrRes() {
  }
}
