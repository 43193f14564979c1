/*
 * Static helpers write an AnalyticsTracker2 and an IntentFactory straight into a
 * BuildLoyaltyCardFragment's analytics and intentBuilder fields, overwriting any earlier value.
 * injectDeepLinkHandler stores its argument in intentBuilder. The private constructor keeps the
 * two providers.
 */
package com.evsario.loyalty_program.cards.builder;


import app.navigation2.IntentFactory;

import com.evsario.analytics.AnalyticsTracker2;

public final class BuildLoyaltyCardFragment_MembersInjector {
  private final javax.inject.Provider settingsProvider;

  private final javax.inject.Provider analyticsProvider;

  private BuildLoyaltyCardFragment_MembersInjector(javax.inject.Provider analyticsProvider,
      javax.inject.Provider settingsProvider) {this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;}


  public static void injectAnalytics(BuildLoyaltyCardFragment instance, AnalyticsTracker2 analytics) {
    instance.analytics = analytics;
  }

  public static void injectDeepLinkHandler(BuildLoyaltyCardFragment instance, IntentFactory settings) {
    instance.intentBuilder = settings;
  }
}
