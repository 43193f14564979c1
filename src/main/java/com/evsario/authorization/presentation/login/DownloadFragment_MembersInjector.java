/*
 * Static setters that each assign one dependency to a field of a DownloadFragment; the class also
 * keeps five providers passed to its private constructor.
 */
package com.evsario.authorization.presentation.login;

import dagger.internal.Provider;

import app.navigation2.ContentUriProvider;
import app.navigation2.IntentFactory;
import app.prefs.Preferences;

import com.evsario.app_logs.AppLogger;

import jobs.JobsRunner;

public final class DownloadFragment_MembersInjector {
  private final Provider appLogsProvider;

  private final Provider analyticsProvider;

  private final Provider clockProvider;

  private final Provider dialogProvider;

  private final Provider sessionProvider;

  /**
   * Private, so only this class can create instances. The five providers are stored as given, with
   * no null checks.
   */
  private DownloadFragment_MembersInjector(Provider appLogsProvider,
      Provider analyticsProvider,
      Provider clockProvider,
      Provider dialogProvider,
      Provider sessionProvider) {
    this.appLogsProvider = appLogsProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
    this.dialogProvider = dialogProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * A direct field write with no null check; a second call replaces the earlier logger.
   */
  public static void injectAppLogs(DownloadFragment fragment, AppLogger appLogs) {
    fragment.appLogs = appLogs;
  }

  public static void injectDeeplinks(DownloadFragment fragment, ContentUriProvider deeplinks) {
    fragment.deeplinks = deeplinks;
  }

  public static void injectIntentBuilder(DownloadFragment fragment, IntentFactory intentBuilder) {
    fragment.intentBuilder = intentBuilder;
  }

  /**
   * Same pattern as the other setters: the fragment's field must be visible within this package
   * for the write to compile.
   */
  public static void injectJobsRunner(DownloadFragment fragment, JobsRunner jobsRunner) {
    fragment.jobsRunner = jobsRunner;
  }

  public static void injectPrefs(DownloadFragment fragment, Preferences prefs) {
    fragment.prefs = prefs;
  }
}
