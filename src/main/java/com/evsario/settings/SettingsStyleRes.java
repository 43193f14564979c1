/*
 * Holds one int in a public static non-final field that any class can reassign at runtime.
 */
package com.evsario.settings;

public final class SettingsStyleRes {
  public static int style1 = 2132082990;

  private SettingsStyleRes() {
  }
}
