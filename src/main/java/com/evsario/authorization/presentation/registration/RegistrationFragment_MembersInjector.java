/*
 * Keeps six providers from a private constructor and exposes static setters, one per
 * RegistrationFragment dependency, each a direct field write.
 */
package com.evsario.authorization.presentation.registration;

import dagger.internal.Provider;

import app.esim.otp.OtpEventSource;
import app.navigation2.IntentFactory;
import app.prefs.Preferences;

import com.evsario.analytics.AnalyticsTracker2;

import appinfo.AppInfoProvider;

import jobs.JobsRunner;

public final class RegistrationFragment_MembersInjector {
  private final Provider analyticsProvider;

  private final Provider appInfoProvider;

  private final Provider intentBuilderProvider;

  private final Provider jobsRunnerProvider;

  private final Provider otpEventsProvider;

  private final Provider settingsProvider;

  /**
   * Private constructor; the providers are stored in parameter order with no null checks.
   */
  private RegistrationFragment_MembersInjector(Provider analyticsProvider,
      Provider appInfoProvider,
      Provider intentBuilderProvider,
      Provider jobsRunnerProvider,
      Provider otpEventsProvider,
      Provider settingsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appInfoProvider = appInfoProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.jobsRunnerProvider = jobsRunnerProvider;
    this.otpEventsProvider = otpEventsProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Assigns the tracker as given; a null argument is stored, and a second call overwrites.
   */
  public static void injectAnalytics(RegistrationFragment fragment,
      AnalyticsTracker2 analytics) {
    fragment.analytics = analytics;
  }

  public static void injectAppInfo(RegistrationFragment fragment, AppInfoProvider appInfo) {
    fragment.appInfo = appInfo;
  }

  public static void injectIntentBuilder(RegistrationFragment fragment, IntentFactory intentBuilder) {
    fragment.intentBuilder = intentBuilder;
  }

  public static void injectJobsRunner(RegistrationFragment fragment, JobsRunner jobsRunner) {
    fragment.jobsRunner = jobsRunner;
  }

  /**
   * Same direct write, for the OTP event source. The order of these setters does not matter, since
   * each one touches only its own field.
   */
  public static void injectOtpEvents(RegistrationFragment fragment,
      OtpEventSource otpEvents) {
    fragment.otpEvents = otpEvents;
  }

  /**
   * Puts a Preferences instance into the fragment's settings field; the setter name follows the
   * field, not the type.
   */
  public static void injectSettings(RegistrationFragment fragment, Preferences settings) {
    fragment.settings = settings;
  }
}
