/*
 * Sets FreeAccountFragment's analytics tracker, event broker and jobs runner fields through three
 * independent static setters; nothing here orders the calls or checks that all three happen.
 */
package com.evsario.account;

import dagger.internal.Provider;
import app.eventbus.EventBroker;
import jobs.JobsRunner;
import com.evsario.analytics.AnalyticsTracker2;

/**
 * The static setters write FreeAccountFragment fields directly. Each call replaces any earlier
 * value without a null check.
 */
public final class AccountFragmentFieldInjector {
    private final Provider analyticsProvider;
    private final Provider eventBrokerProvider;
    private final Provider jobsRunnerProvider;

    /**
     * The private constructor only keeps three raw Providers, which no static setter consults.
     */
    private AccountFragmentFieldInjector(Provider analyticsProvider, Provider eventBrokerProvider,
                                         Provider jobsRunnerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.eventBrokerProvider = eventBrokerProvider;
        this.jobsRunnerProvider = jobsRunnerProvider;
    }

    /**
     * Like the other two setters, this needs the fragment field to be reachable from this package,
     * since it writes the field directly.
     */
    public static void injectAnalytics(FreeAccountFragment fragment, AnalyticsTracker2 analytics) {
        fragment.analytics = analytics;
    }

    public static void injectEventBroker(FreeAccountFragment fragment, EventBroker eventBroker) {
        fragment.eventBroker = eventBroker;
    }

    public static void injectJobsRunner(FreeAccountFragment fragment, JobsRunner jobsRunner) {
        fragment.jobsRunner = jobsRunner;
    }
}
