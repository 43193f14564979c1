package com.evsario.gbs;

import inject.DependencyProvider;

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
public final class GbsResultFragmentMembersInjector {

    /**
     * Five providers, the same count as the static setters below.
     */
    private final DependencyProvider providerOne;
    private final DependencyProvider providerTwo;
    private final DependencyProvider providerThree;
    private final DependencyProvider providerFour;
    private final DependencyProvider providerFive;

    /**
     * Each setter assigns one fragment field directly, so those fields must stay visible to this
     * package. Null arguments are stored as given.
     */
    public static void injectAnalytics(GbsResultFragment fragment, com.evsario.analytics.AnalyticsTracker2 inspector) {
        fragment.analytics = inspector;
    }

    public static void injectClientConfig(GbsResultFragment fragment, ClientConfigStore customerPreferences) {
        fragment.clientConfig = customerPreferences;
    }

    /**
     * Calling a setter again replaces the earlier value with no check.
     */
    public static void injectEventBroker(GbsResultFragment fragment, EventBroker eventbus) {
        fragment.eventBroker = eventbus;
    }

    public static void injectJobsRunner(GbsResultFragment fragment, JobsRunner taskRunner) {
        fragment.jobsRunner = taskRunner;
    }

    public static void injectStepsProvider(GbsResultFragment fragment, HealthSourceProvider sensorProvider) {
        fragment.stepsProvider = sensorProvider;
    }

    /**
     * The constructor is private, so instances can only be made from within this class.
     */
    private GbsResultFragmentMembersInjector(
            DependencyProvider providerOne,
            DependencyProvider providerTwo,
            DependencyProvider providerThree,
            DependencyProvider providerFour,
            DependencyProvider providerFive
    ) {
        this.providerOne = providerOne;
        this.providerTwo = providerTwo;
        this.providerThree = providerThree;
        this.providerFour = providerFour;
        this.providerFive = providerFive;
    }
}
