package com.evsario.loyalty_program.cards.builder;

import I6.d_2;

import app.navigation2.IntentFactory;

import com.evsario.analytics.AnalyticsTracker2;

/**
 * Static setters write straight into fragment fields with no null checks; a null argument is
 * stored as is.
 */
public final class BuildLoyaltyCardMembersInjector {
  private final d_2 settingsProvider;

  private final d_2 analyticsProvider;

  private BuildLoyaltyCardMembersInjector(d_2 analyticsProvider,
      d_2 settingsProvider) {this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;}


  public static void injectAnalytics(BuildLoyaltyCardFragment instance, AnalyticsTracker2 analytics) {
    instance.analytics = analytics;
  }

  /**
   * The IntentFactory goes into intentBuilder, not a field named settings.
   */
  public static void injectSettings(BuildLoyaltyCardFragment instance, IntentFactory settings) {
    instance.intentBuilder = settings;
  }
}
