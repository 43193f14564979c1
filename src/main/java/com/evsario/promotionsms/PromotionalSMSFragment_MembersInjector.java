/*
 * Assigns PromotionalSMSFragment's injected fields through static setters, one dependency per
 * call. The values are stored as given, with no null check. The private constructor only keeps two
 * providers.
 */
package com.evsario.promotionsms;



import app.eventbus.EventBroker;

import app.prefs.Preferences;

/**
 * Field injection for {@link PromotionalSMSFragment}.
 */
public final class PromotionalSMSFragment_MembersInjector {
  private final javax.inject.Provider firstProvider;

  private final javax.inject.Provider secondProvider;

  private PromotionalSMSFragment_MembersInjector(javax.inject.Provider firstProvider,
      javax.inject.Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  /**
   * Writes the EventBroker into eventBroker.
   */
  public static void injectEventBus(PromotionalSMSFragment instance,
      EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  /**
   * Writes the Preferences into prefs; the field must be accessible from this package.
   */
  public static void injectPreferences(PromotionalSMSFragment instance,
      Preferences prefs) {
    instance.prefs = prefs;
  }
}
