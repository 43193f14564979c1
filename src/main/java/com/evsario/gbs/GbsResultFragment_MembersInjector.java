/*
 * Static setters that each store one dependency into a field of a GbsResultFragment.
 * injectAnalytics sets analytics, injectConfigDao sets clientConfig, injectEventBus sets
 * eventBroker, injectGbsTracker sets jobsRunner, and injectGbsDataSource sets stepsProvider. Four
 * of these methods share their names with the offer fragment's injector, and injectAnalytics
 * replaces its screen navigator setter. The providers kept by the private constructor are never
 * read by the setters.
 */
package com.evsario.gbs;


import app.eventbus.EventBroker;

import com.evsario.analytics.AnalyticsTracker2;
import com.evsario.data.db.dao.ClientConfigStore;
import com.evsario.gbs.data.source.HealthSourceProvider;

import jobs.JobsRunner;

/**
 * Injects the members of {@link GbsResultFragment}.
 *
 * @see GbsOfferFragmentMembersInjector
 */
public final class GbsResultFragment_MembersInjector {

    private final javax.inject.Provider providerOne;
    private final javax.inject.Provider providerTwo;
    private final javax.inject.Provider providerThree;
    private final javax.inject.Provider providerFour;
    private final javax.inject.Provider providerFive;

    /**
     * Stores the AnalyticsTracker2 argument directly, with no check and replacing any earlier
     * value.
     */
    public static void injectAnalytics(GbsResultFragment fragment, com.evsario.analytics.AnalyticsTracker2 inspector) {
        fragment.analytics = inspector;
    }

    public static void injectConfigDao(GbsResultFragment fragment, ClientConfigStore customerPreferences) {
        fragment.clientConfig = customerPreferences;
    }

    public static void injectEventBus(GbsResultFragment fragment, EventBroker eventbus) {
        fragment.eventBroker = eventbus;
    }

    /**
     * The tracker in the method name is the JobsRunner kept in jobsRunner.
     */
    public static void injectGbsTracker(GbsResultFragment fragment, JobsRunner taskRunner) {
        fragment.jobsRunner = taskRunner;
    }

    /**
     * The data source is kept in the stepsProvider field.
     */
    public static void injectGbsDataSource(GbsResultFragment fragment, HealthSourceProvider sensorProvider) {
        fragment.stepsProvider = sensorProvider;
    }

    /**
     * Private, so no instance can be made outside this class; every setter is static.
     */
    private GbsResultFragment_MembersInjector(
            javax.inject.Provider providerOne,
            javax.inject.Provider providerTwo,
            javax.inject.Provider providerThree,
            javax.inject.Provider providerFour,
            javax.inject.Provider providerFive
    ) {
        this.providerOne = providerOne;
        this.providerTwo = providerTwo;
        this.providerThree = providerThree;
        this.providerFour = providerFour;
        this.providerFive = providerFive;
    }
}
