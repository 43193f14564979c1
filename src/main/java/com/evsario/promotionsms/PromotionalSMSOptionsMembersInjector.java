package com.evsario.promotionsms;

import I6.d_2;

import app.prefs.Preferences;

/**
 * Field injection for {@link PromotionSmsFragment}.
 */
public final class PromotionalSMSOptionsMembersInjector {
  private final d_2 fragmentProvider;

  private PromotionalSMSOptionsMembersInjector(
      d_2 fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Assigns prefs directly with no null check; a later call overwrites it.
   */
  public static void injectSmsSender(PromotionSmsFragment instance,
      Preferences prefs) {
    instance.prefs = prefs;
  }
}
