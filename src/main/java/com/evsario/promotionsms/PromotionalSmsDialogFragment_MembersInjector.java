/*
 * Sets PromotionalSmsDialogFragment's prefs field through one static setter; the private
 * constructor only keeps one provider.
 */
package com.evsario.promotionsms;



import app.prefs.Preferences;

/**
 * Field injection for {@link PromotionalSmsDialogFragment}.
 */
public final class PromotionalSmsDialogFragment_MembersInjector {
  private final javax.inject.Provider dialogProvider;

  private PromotionalSmsDialogFragment_MembersInjector(
      javax.inject.Provider dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  /**
   * Stores the value as given, with no null check.
   */
  public static void injectPreferences(PromotionalSmsDialogFragment instance,
      Preferences prefs) {
    instance.prefs = prefs;
  }
}
