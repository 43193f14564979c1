package com.evsario.promotionsms;

import I6.d_2;

import app.prefs.Preferences;

/**
 * Field injection for {@link PromoSmsDialogFragment}.
 */
public final class PromotionalSMSDialogMembersInjector {
  private final d_2 dialogProvider;

  private PromotionalSMSDialogMembersInjector(
      d_2 dialogProvider) {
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
