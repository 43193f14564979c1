/*
 * Static helpers that put each dependency straight into a ConfirmAccountFragment field: analytics
 * tracker, event broker, jobs runner and OTP event source. Each method writes one field and does
 * nothing else, so those fields must be visible from this package. Callers choose the order and
 * whether every field gets set, and a null argument is stored as null.
 */
package com.evsario.account.build;

import dagger.internal.Provider;

import com.evsario.analytics.AnalyticsTracker2;

import app.esim.otp.OtpEventSource;

import app.eventbus.EventBroker;

import jobs.JobsRunner;

public final class ConfirmAccountFragmentMembersInjector {
  private final Provider providerA;

  private final Provider providerB;

  private final Provider providerC;

  private final Provider providerD;

  private ConfirmAccountFragmentMembersInjector(Provider providerA,
      Provider providerB, Provider providerC, Provider providerD) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
  }

  public static void injectAnalyticsTracker(ConfirmAccountFragment instance,
      AnalyticsTracker2 analyticsTracker) {
    instance.analytics = analyticsTracker;
  }

  public static void injectEventBroker(ConfirmAccountFragment instance,
      EventBroker eventBroker) {
    instance.eventBroker = eventBroker;
  }

  public static void injectJobsRunner(ConfirmAccountFragment instance, JobsRunner jobsRunner) {
    instance.jobsRunner = jobsRunner;
  }

  public static void injectOtpEventSource(ConfirmAccountFragment instance,
      OtpEventSource otpEventSource) {
    instance.otpEvents = otpEventSource;
  }
}
