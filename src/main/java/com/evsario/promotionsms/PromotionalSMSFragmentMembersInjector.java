package com.evsario.promotionsms;

import I6.d_2;

import app.eventbus.EventBroker;

import app.prefs.Preferences;

/**
 * Field injection for {@link PromotionalSMSFragment}.
 */
public final class PromotionalSMSFragmentMembersInjector {
  private final d_2 firstProvider;

  private final d_2 secondProvider;

  private PromotionalSMSFragmentMembersInjector(d_2 firstProvider,
      d_2 secondProvider) {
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
