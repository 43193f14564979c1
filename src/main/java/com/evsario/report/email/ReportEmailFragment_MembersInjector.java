package com.evsario.report.email;

import I6.d_2;

import app.prefs.Preferences;

public final class ReportEmailFragment_MembersInjector {
  private final d_2 factory;

  private ReportEmailFragment_MembersInjector(d_2 reportEmailModuleFactory) {
    this.factory = reportEmailModuleFactory;
  }

  /**
   * A plain store with no null check; a repeat call overwrites prefs.
   */
  public static void injectEmailSource(ReportEmailDialogFragment instance,
      Preferences preferences) {
    instance.prefs = preferences;
  }
}
