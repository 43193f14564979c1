/*
 * Writes a Preferences object into a ReportEmailDialogFragment's prefs field through a static
 * setter. The private constructor keeps one Provider.
 */
package com.evsario.report.email;


import app.prefs.Preferences;

public final class ReportEmailDialogFragment_MembersInjector {
  private final javax.inject.Provider factory;

  private ReportEmailDialogFragment_MembersInjector(javax.inject.Provider reportEmailModuleFactory) {
    this.factory = reportEmailModuleFactory;
  }

  public static void injectPreferences(ReportEmailDialogFragment instance,
      Preferences preferences) {
    instance.prefs = preferences;
  }
}
