package com.evsario.velviren.presentation.limit;

import app.eventbus.EventBroker;

/**
 * Static setter assigns the fragment field directly, with no null check.
 */
public final class LimitFragmentMembersInjector {
  private LimitFragmentMembersInjector() {
  }

  public static void injectEventBroker(LimitFragment instance, EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }
}
