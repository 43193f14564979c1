package com.evsario.account.list;

import app.navigation2.IntentFactory;

import providers.DependencyProvider;

public final class AccountListFragmentMembersInjector {
  private final DependencyProvider dependencyHolder;

  private AccountListFragmentMembersInjector(DependencyProvider dependencyHolder) {
    this.dependencyHolder = dependencyHolder;
  }

  /**
   * Writes AccountListFragment.intentBuilder directly, with no null check.
   */
  public static void injectDependency(AccountListFragment instance, IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }
}
