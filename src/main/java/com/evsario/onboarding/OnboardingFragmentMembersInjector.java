/*
 * Static setters that write dependencies straight into a BaseOnboardingFragment's fields, one
 * field per method; the private constructor only stores three Providers.
 */
package com.evsario.onboarding;

import com.evsario.analytics.AnalyticsTracker2;

import dagger.internal.Provider;

import app.locale.IntroResourceProvider;

import app.prefs.Preferences;

public final class OnboardingFragmentMembersInjector {
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private OnboardingFragmentMembersInjector(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

    /**
     * Stores the tracker directly in the analytics field, null included.
     */
    public static void injectAnalytics(BaseOnboardingFragment instance, AnalyticsTracker2 analytics) {
    instance.analytics = analytics;
  }

  /**
   * Despite the method name, this sets the localeManager field, from an IntroResourceProvider.
   */
  public static void injectFirstService(BaseOnboardingFragment instance,
      IntroResourceProvider localeManager) {
    instance.localeManager = localeManager;
  }

  /**
   * Sets the prefs field from the Preferences argument.
   */
  public static void injectSecondService(BaseOnboardingFragment instance, Preferences prefsManager) {
    instance.prefs = prefsManager;
  }
}
