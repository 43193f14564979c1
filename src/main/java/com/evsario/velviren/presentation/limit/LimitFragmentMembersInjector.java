package com.evsario.velviren.presentation.limit;

import I6.DependencyProvider;

import app.eventbus.EventBroker;

public final class LimitFragmentMembersInjector {
  private final DependencyProvider presenterProvider;

  private LimitFragmentMembersInjector(DependencyProvider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Assigns the presenter field directly; that field must stay visible within this package.
   */
  public static void injectPresenter(LimitFragment instance, EventBroker presenter) {
    instance.presenter = presenter;
  }
}
