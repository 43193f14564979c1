/*
 * Writes an IntentFactory into an OnboardingActivity's intentBuilder field through a static
 * method; the private constructor only stores a Provider.
 */
package com.evsario.onboarding;

import dagger.internal.Provider;

import app.navigation2.IntentFactory;

public final class OnboardingActivityMembersInjector {
  private final Provider activityProvider;

  private OnboardingActivityMembersInjector(Provider activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static void injectActivityDependency(OnboardingActivity instance,
      IntentFactory intentBuilder) {
    // Plain field write; the argument is stored as given, null included.
    instance.intentBuilder = intentBuilder;
  }
}
