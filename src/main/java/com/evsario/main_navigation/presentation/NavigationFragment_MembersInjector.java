/*
 * Holds seven javax.inject.Provider references that a private constructor sets once and that stay
 * final afterwards. Alongside them sit static setters, each copying one dependency into a
 * NavigationFragment. The setters are static and take the fragment as their first argument, so a
 * caller can apply them in any order without creating this class. Each call touches only its own
 * field.
 */
package com.evsario.main_navigation.presentation;



import app.account.Session;
import app.codes.CodeFilter;
import app.eventbus.EventBroker;
import app.navigation2.IntentFactory;
import app.prefs.Preferences;
import app.view.SettingsView;

import com.evsario.analytics.AnalyticsTracker2;

/**
 * Each static setter writes one NavigationFragment field.
 */
public final class NavigationFragment_MembersInjector {
  /**
   * The providers are raw types, so nothing in these declarations ties a provider to the kind of
   * dependency it yields.
   */
  private final javax.inject.Provider settingsProvider;

  private final javax.inject.Provider treeProvider;

  private final javax.inject.Provider navigationCommandsProvider;

  private final javax.inject.Provider resultProvider;

  private final javax.inject.Provider mapProvider;

  private final javax.inject.Provider analyticsProvider;

  private final javax.inject.Provider navigationHelperProvider;

  /**
   * Parameter order differs from field order; match arguments by name.
   */
  private NavigationFragment_MembersInjector(javax.inject.Provider analyticsProvider,
      javax.inject.Provider navigationHelperProvider,
      javax.inject.Provider navigationCommandsProvider, javax.inject.Provider settingsProvider,
      javax.inject.Provider mapProvider, javax.inject.Provider treeProvider,
      javax.inject.Provider resultProvider) {this.analyticsProvider = analyticsProvider;
    // Each parameter goes to the field of the same name. Because all seven share the raw Provider
    // type, passing two arguments in swapped positions still compiles but wires the wrong
    // provider.
    this.navigationHelperProvider = navigationHelperProvider;
    this.navigationCommandsProvider = navigationCommandsProvider;
    this.settingsProvider = settingsProvider;
    this.mapProvider = mapProvider;
    this.treeProvider = treeProvider;
    this.resultProvider = resultProvider;}


  /**
   * This is a plain field write with no null check, so passing null leaves analytics null, and a
   * later call replaces whatever tracker was stored.
   */
  public static void injectAnalytics(NavigationFragment instance, AnalyticsTracker2 analytics) {
    instance.analytics = analytics;
  }

  /**
   * Stores the EventBroker in eventBroker.
   */
  public static void injectEventBus(NavigationFragment instance,
      EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  /**
   * Stores the CodeFilter in featuresAccess.
   */
  public static void injectResourceManager(NavigationFragment instance,
      CodeFilter featuresAccess) {
    instance.featuresAccess = featuresAccess;
  }

  /**
   * Stores the IntentFactory in intentBuilder.
   */
  public static void injectDeepLinkHandler(NavigationFragment instance, IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  /**
   * Stores the Preferences in prefs.
   */
  public static void injectPreferences(NavigationFragment instance, Preferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * Stores the Session in session.
   */
  public static void injectProfileManager(NavigationFragment instance, Session session) {
    instance.session = session;
  }

  /**
   * Stores the SettingsView in smartSurvey.
   */
  public static void injectAccessManager(NavigationFragment instance, SettingsView smartSurvey) {
    // Like the other setters, this can be called again, and the fragment keeps the last
    // SettingsView passed.
    instance.smartSurvey = smartSurvey;
  }
}
