/*
 * Holds three int values in public static fields that are not final, so any class can reassign
 * them.
 */
package com.evsario.settings;

public final class SettingsLayoutRes {
  public static int layout1 = 2131558466;

  public static int layout2 = 2131558499;

  public static int layout3 = 2131558530;

  private SettingsLayoutRes() {
  }
}
