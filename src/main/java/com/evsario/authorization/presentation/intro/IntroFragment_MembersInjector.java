/*
 * Injects dependencies into IntroFragment by plain field assignment. Nine static methods each
 * write one value straight into a field of the fragment, and the caller picks which to call and in
 * what order. The nine raw dagger Providers are set only through the private constructor. The
 * field written depends on the parameter type, not on the method name; for example
 * injectSmartSurvey stores a SettingsView.
 */
package com.evsario.authorization.presentation.intro;

import app.account3.AccountStore;

import appinfo.AppInfoProvider;

import com.evsario.analytics.AnalyticsTracker2;
import com.evsario.app_logs.AppLogger;

import dagger.internal.Provider;

import app.codes.CodeFilter;

import app.navigation2.IntentFactory;

import app.locale.IntroResourceProvider;

import app.prefs.Preferences;

import app.view.SettingsView;

public final class IntroFragment_MembersInjector {
  /**
   * Raw dagger Provider references, one per dependency, fixed at construction.
   */
  private final Provider resourceProviderProvider;

  private final Provider dispatchersProvider;

  private final Provider intentFactoryProvider;

  private final Provider appLoggerProvider;

  private final Provider analyticsTrackerProvider;

  private final Provider routerProvider;

  private final Provider appInfoProvider;

  private final Provider settingsViewProvider;

  private final Provider preferencesProvider;

  private IntroFragment_MembersInjector(Provider resourceProviderProvider,
      Provider dispatchersProvider, Provider intentFactoryProvider,
      Provider appLoggerProvider, Provider analyticsTrackerProvider,
      Provider routerProvider, Provider appInfoProvider,
      Provider settingsViewProvider, Provider preferencesProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.routerProvider = routerProvider;
    this.appInfoProvider = appInfoProvider;
    this.settingsViewProvider = settingsViewProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Stores the argument as given, null included; the target field must be visible from this
   * package for the assignment to compile.
   */
  public static void injectLocaleManager(IntroFragment instance,
      IntroResourceProvider localeManager) {
    instance.localeManager = localeManager;
  }

  public static void injectFeaturesAccess(IntroFragment instance, CodeFilter featuresAccess) {
    instance.featuresAccess = featuresAccess;
  }

  public static void injectAppLogs(IntroFragment instance, AppLogger appLogs) {
    instance.appLogs = appLogs;
  }

  public static void injectIntentBuilder(IntroFragment instance, IntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectAnalytics(IntroFragment instance, AnalyticsTracker2 analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppInfo(IntroFragment instance, AppInfoProvider appInfo) {
    instance.appInfo = appInfo;
  }

  /**
   * Takes an AccountStore and writes it to the accountDataProvider field.
   */
  public static void injectAccountData(IntroFragment instance, AccountStore accountDataProvider) {
    instance.accountDataProvider = accountDataProvider;
  }

  /**
   * Stores a SettingsView in the smartSurvey field.
   */
  public static void injectSmartSurvey(IntroFragment instance, SettingsView smartSurvey) {
    instance.smartSurvey = smartSurvey;
  }

  /**
   * Writes the Preferences instance directly to the fragment's prefs field, with no check on the
   * value.
   */
  public static void injectPrefs(IntroFragment instance, Preferences prefs) {
    instance.prefs = prefs;
  }
}
