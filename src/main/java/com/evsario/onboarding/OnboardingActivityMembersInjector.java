package com.evsario.onboarding;

import di.DependencyProvider;

import app.navigation2.IntentFactory;

public final class OnboardingActivityMembersInjector {
  private final DependencyProvider activityProvider;

  private OnboardingActivityMembersInjector(DependencyProvider activityProvider) {
    this.activityProvider = activityProvider;
  }

  /**
   * Sets intentBuilder directly, so the field must stay visible from this package.
   */
  public static void injectActivityDependency(OnboardingActivity instance,
      IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }
}
