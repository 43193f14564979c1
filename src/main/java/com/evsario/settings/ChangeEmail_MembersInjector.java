package com.evsario.settings;

import I6.d_2;

import app.prefs.Preferences;

public final class ChangeEmail_MembersInjector {
  private final d_2 factory;

  private ChangeEmail_MembersInjector(d_2 emailModuleFactory) {
    this.factory = emailModuleFactory;
  }

  /**
   * A plain store with no null check; a repeat call overwrites prefs.
   */
  public static void injectEmailSource(ChangeEmailFragment instance,
      Preferences emailModuleProvision) {
    instance.prefs = emailModuleProvision;
  }
}
