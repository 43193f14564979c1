package com.evsario.account;

import di.DependencyProvider;
import app.eventbus.EventBroker;
import jobs.JobsRunner;
import com.evsario.analytics.AnalyticsTracker2;

/**
 * The static setters write WhoAddedMeFragment fields directly. Each call replaces any earlier
 * value without a null check.
 */
public final class AccountFragmentFieldInjector {
    private final DependencyProvider analyticsProvider;
    private final DependencyProvider eventBrokerProvider;
    private final DependencyProvider jobsRunnerProvider;

    /**
     * Private and never called in this class, so no instance is ever created.
     */
    private AccountFragmentFieldInjector(DependencyProvider analyticsProvider, DependencyProvider eventBrokerProvider,
                                         DependencyProvider jobsRunnerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.eventBrokerProvider = eventBrokerProvider;
        this.jobsRunnerProvider = jobsRunnerProvider;
    }

    public static void injectAnalytics(WhoAddedMeFragment fragment, AnalyticsTracker2 analytics) {
        fragment.analytics = analytics;
    }

    public static void injectEventBroker(WhoAddedMeFragment fragment, EventBroker eventBroker) {
        fragment.eventBroker = eventBroker;
    }

    public static void injectJobsRunner(WhoAddedMeFragment fragment, JobsRunner jobsRunner) {
        fragment.jobsRunner = jobsRunner;
    }
}
