package com.evsario.promotionsms;



import app.prefs.Preferences;

/**
 * Field injection for {@link PromoSmsDialogFragment}.
 */
public final class PromotionalSMSDialogMembersInjector {
  private final javax.inject.Provider dialogProvider;

  private PromotionalSMSDialogMembersInjector(
      javax.inject.Provider dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  /**
   * Assigns prefs directly with no null check; a later call overwrites it.
   */
  public static void injectSmsSender(PromoSmsDialogFragment instance,
      Preferences prefs) {
    instance.prefs = prefs;
  }
}
