package com.evsario.settings;

import I6.d_2;

import app.prefs.Preferences;

public final class NestedFragment_MembersInjector {
  private final d_2 factory;

  private NestedFragment_MembersInjector(
      d_2 newPasswordDialogModuleFactory) {
    this.factory = newPasswordDialogModuleFactory;
  }

  /**
   * Stores the Preferences with no null check; a repeat call overwrites prefs.
   */
  public static void injectEmailSource(ChangePasswordDialog instance,
      Preferences newPasswordDialogModuleProvision) {
    instance.prefs = newPasswordDialogModuleProvision;
  }
}
