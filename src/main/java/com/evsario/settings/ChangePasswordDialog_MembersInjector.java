/*
 * Writes Preferences into a ChangePasswordDialog's prefs field through a static setter named
 * injectEmailSource; the constructor stores one Provider.
 */
package com.evsario.settings;

import dagger.internal.Provider;

import app.prefs.Preferences;

public final class ChangePasswordDialog_MembersInjector {
  private final Provider factory;

  private ChangePasswordDialog_MembersInjector(
      Provider newPasswordDialogModuleFactory) {
    this.factory = newPasswordDialogModuleFactory;
  }

  public static void injectEmailSource(ChangePasswordDialog instance,
      Preferences prefs) {
    instance.prefs = prefs;
  }
}
