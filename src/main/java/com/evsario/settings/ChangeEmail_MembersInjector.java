/*
 * Writes Preferences into a ChangeEmailFragment's prefs field through a static setter; the
 * constructor stores one dagger.internal.Provider.
 */
package com.evsario.settings;

import dagger.internal.Provider;

import app.prefs.Preferences;

public final class ChangeEmail_MembersInjector {
  private final Provider factory;

  private ChangeEmail_MembersInjector(Provider emailModuleFactory) {
    this.factory = emailModuleFactory;
  }

  public static void injectEmailSource(ChangeEmailFragment instance,
      Preferences prefs) {
    instance.prefs = prefs;
  }
}
