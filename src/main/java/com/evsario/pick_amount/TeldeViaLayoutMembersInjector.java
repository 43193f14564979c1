package com.evsario.pick_amount;

import di.DependencyProvider;

import app.account3.AccountStore;

public final class TeldeViaLayoutMembersInjector {
  private final DependencyProvider layoutProvider;

  private TeldeViaLayoutMembersInjector(DependencyProvider layoutProvider) {
    this.layoutProvider = layoutProvider;
  }

  /**
   * Sets accountDataProvider directly with no null check, so passing null leaves it unset.
   */
  public static void injectDependency(TeldeViaLayout instance,
                                      AccountStore accountDataProvider) {
    instance.accountDataProvider = accountDataProvider;
  }
}
