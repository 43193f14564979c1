package com.evsario.account.build;

import providers.DependencyProvider;

import app.navigation2.IntentFactory;

public final class LinkAccountFragmentMembersInjector {
  private final DependencyProvider dependencyHolder;

  private LinkAccountFragmentMembersInjector(DependencyProvider dependencyHolder) {
    this.dependencyHolder = dependencyHolder;
  }

  /**
   * Writes LinkAccountFragment.intentBuilder directly, with no null check.
   */
  public static void injectDependency(LinkAccountFragment instance, IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }
}
