/*
 * Assigns an EventBroker directly onto an AutopaymentLimitFragment's eventBroker field, which
 * therefore cannot be private; the private constructor only keeps one Provider reference.
 */
package com.evsario.velviren.presentation.limit;


import app.eventbus.EventBroker;

public final class AutopaymentLimitFragment_MembersInjector {
  private final javax.inject.Provider presenterProvider;

  private AutopaymentLimitFragment_MembersInjector(javax.inject.Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static void injectEventBus(AutopaymentLimitFragment instance, EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }
}
