package com.evsario.promotionsms;



import app.prefs.Preferences;

/**
 * Field injection for {@link PromotionSmsFragment}.
 */
public final class PromotionalSMSOptionsMembersInjector {
  private final javax.inject.Provider fragmentProvider;

  private PromotionalSMSOptionsMembersInjector(
      javax.inject.Provider fragmentProvider) {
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
