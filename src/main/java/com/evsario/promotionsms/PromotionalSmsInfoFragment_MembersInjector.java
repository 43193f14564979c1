/*
 * Sets PromotionalSmsInfoFragment's prefs field through one static setter; the private constructor
 * only keeps one provider.
 */
package com.evsario.promotionsms;



import app.prefs.Preferences;

/**
 * Field injection for {@link PromotionalSmsInfoFragment}.
 */
public final class PromotionalSmsInfoFragment_MembersInjector {
  private final javax.inject.Provider fragmentProvider;

  private PromotionalSmsInfoFragment_MembersInjector(
      javax.inject.Provider fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Stores the value as given, with no null check.
   */
  public static void injectPreferences(PromotionalSmsInfoFragment instance,
      Preferences prefs) {
    instance.prefs = prefs;
  }
}
