/*
 * Holds eight providers passed to a private constructor and offers one static setter per
 * LoginFragment dependency, each writing its argument straight into the matching field.
 */
package com.evsario.authorization.presentation.login;

import dagger.internal.Provider;

import app.codes.CodeFilter;
import app.navigation2.IntentFactory;
import app.prefs.Preferences;
import app.view.SettingsView;

import com.evsario.analytics.AnalyticsTracker2;
import com.evsario.app_logs.AppLogger;

import appinfo.AppInfoProvider;

import jobs.JobsRunner;

public final class LoginFragment_MembersInjector {
  private final Provider analyticsProvider;

  private final Provider appInfoProvider;

  private final Provider appLogsProvider;

  private final Provider featuresAccessProvider;

  private final Provider intentBuilderProvider;

  private final Provider jobsRunnerProvider;

  private final Provider prefsProvider;

  private final Provider smartSurveyProvider;

  /**
   * Private, so instances come only from within this class. The providers are kept in the same
   * order as the parameters, without null checks.
   */
  private LoginFragment_MembersInjector(Provider analyticsProvider,
      Provider appInfoProvider,
      Provider appLogsProvider,
      Provider featuresAccessProvider,
      Provider intentBuilderProvider,
      Provider jobsRunnerProvider,
      Provider prefsProvider,
      Provider smartSurveyProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appInfoProvider = appInfoProvider;
    this.appLogsProvider = appLogsProvider;
    this.featuresAccessProvider = featuresAccessProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.jobsRunnerProvider = jobsRunnerProvider;
    this.prefsProvider = prefsProvider;
    this.smartSurveyProvider = smartSurveyProvider;
  }

  /**
   * Writes the tracker without checks; calling again overwrites the field, and a null argument
   * leaves the field null.
   */
  public static void injectAnalytics(LoginFragment fragment, AnalyticsTracker2 analytics) {
    fragment.analytics = analytics;
  }

  public static void injectAppInfo(LoginFragment fragment, AppInfoProvider appInfo) {
    fragment.appInfo = appInfo;
  }

  public static void injectAppLogs(LoginFragment fragment, AppLogger appLogs) {
    fragment.appLogs = appLogs;
  }

  /**
   * Stores the given CodeFilter in featuresAccess; the setter name follows the field name, not the
   * type.
   */
  public static void injectFeaturesAccess(LoginFragment fragment, CodeFilter featuresAccess) {
    fragment.featuresAccess = featuresAccess;
  }

  public static void injectIntentBuilder(LoginFragment fragment, IntentFactory intentBuilder) {
    fragment.intentBuilder = intentBuilder;
  }

  public static void injectJobsRunner(LoginFragment fragment, JobsRunner jobsRunner) {
    fragment.jobsRunner = jobsRunner;
  }

  public static void injectPrefs(LoginFragment fragment, Preferences prefs) {
    fragment.prefs = prefs;
  }

  /**
   * Stores a SettingsView in the smartSurvey field; like the other setters, it needs that field to
   * be visible within this package.
   */
  public static void injectSmartSurvey(LoginFragment fragment, SettingsView smartSurvey) {
    fragment.smartSurvey = smartSurvey;
  }
}
