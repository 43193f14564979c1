/*
 * Static helpers that write dependencies straight into an AutopaymentBuilderFragment's fields; the
 * caller supplies both the instance and the value.
 */
package com.evsario.velviren.presentation;


import app.eventbus.EventBroker;

import app.navigation2.IntentFactory;

public final class AutopaymentBuilderFragment_MembersInjector {
  private final javax.inject.Provider presenterProvider;

  private final javax.inject.Provider formatterProvider;

  /**
   * Stores both providers exactly as given, with no null check.
   */
  private AutopaymentBuilderFragment_MembersInjector(javax.inject.Provider presenterProvider,
      javax.inject.Provider formatterProvider) {
    this.presenterProvider = presenterProvider;
    this.formatterProvider = formatterProvider;
  }

  /**
   * Assigns the eventBroker field directly; passing null stores null.
   */
  public static void injectEventBus(AutopaymentBuilderFragment instance,
      EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  /**
   * Assigns the intentBuilder field; the method name differs from the field name it writes.
   */
  public static void injectDeepLinkHandler(AutopaymentBuilderFragment instance,
      IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }
}
