/*
 * Sets the IntentFactory on a LinkAccountFragment by writing its intentBuilder field directly, so
 * that field must be visible from this package.
 */
package com.evsario.account.build;

import dagger.internal.Provider;

import app.navigation2.IntentFactory;

public final class LinkAccountFragmentMembersInjector {
  private final Provider dependencyHolder;

  private LinkAccountFragmentMembersInjector(Provider dependencyHolder) {
    this.dependencyHolder = dependencyHolder;
  }

  public static void injectIntentBuilder(LinkAccountFragment instance, IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }
}
