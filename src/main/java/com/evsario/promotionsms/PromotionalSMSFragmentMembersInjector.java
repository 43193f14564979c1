package com.evsario.promotionsms;



import app.eventbus.EventBroker;

import app.prefs.Preferences;

/**
 * Field injection for {@link PromotionalSMSFragment}.
 */
public final class PromotionalSMSFragmentMembersInjector {
  private final javax.inject.Provider firstProvider;

  private final javax.inject.Provider secondProvider;

  private PromotionalSMSFragmentMembersInjector(javax.inject.Provider firstProvider,
      javax.inject.Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  /**
   * Plain field assignments with no null checks. Each can be called alone and overwrites any
   * earlier value.
   */
  public static void injectFirstDependency(PromotionalSMSFragment instance,
      EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  public static void injectSecondDependency(PromotionalSMSFragment instance,
      Preferences prefs) {
    instance.prefs = prefs;
  }
}
