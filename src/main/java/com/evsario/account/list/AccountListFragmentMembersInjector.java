/*
 * Sets the IntentFactory on an AccountListFragment by writing its intentBuilder field directly, so
 * that field must be visible from this package.
 */
package com.evsario.account.list;

import app.navigation2.IntentFactory;

import dagger.internal.Provider;

public final class AccountListFragmentMembersInjector {
  private final Provider dependencyHolder;

  private AccountListFragmentMembersInjector(Provider dependencyHolder) {
    this.dependencyHolder = dependencyHolder;
  }

  public static void injectIntentBuilder(AccountListFragment instance, IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }
}
