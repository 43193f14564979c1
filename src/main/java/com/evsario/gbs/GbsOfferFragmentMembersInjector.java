package com.evsario.gbs;

import inject.DependencyProvider;

import app.eventbus.EventBroker;

import com.evsario.data.db.dao.ClientConfigStore;
import com.evsario.gbs.data.source.HealthSourceProvider;

import app.navigation2.ContentUriProvider;

import jobs.JobsRunner;

/**
 * Injects the members of {@link GbsOfferFragment}.
 *
 * @see GbsResultFragmentMembersInjector
 */
public final class GbsOfferFragmentMembersInjector {

    /**
     * Five providers, matching the number of static setters below.
     */
    private final DependencyProvider providerOne;
    private final DependencyProvider providerTwo;
    private final DependencyProvider providerThree;
    private final DependencyProvider providerFour;
    private final DependencyProvider providerFive;

    /**
     * Each setter writes one fragment field directly, so those fields must stay visible to this
     * package. A null argument is stored unchanged.
     */
    public static void injectClientConfig(GbsOfferFragment fragment, ClientConfigStore customerPreferences) {
        fragment.clientConfig = customerPreferences;
    }

    public static void injectDeeplinks(GbsOfferFragment fragment, ContentUriProvider deeplinks) {
        fragment.deeplinks = deeplinks;
    }

    /**
     * A repeated call simply overwrites the earlier value.
     */
    public static void injectEventBroker(GbsOfferFragment fragment, EventBroker eventbus) {
        fragment.eventBroker = eventbus;
    }

    public static void injectJobsRunner(GbsOfferFragment fragment, JobsRunner taskRunner) {
        fragment.jobsRunner = taskRunner;
    }

    public static void injectStepsProvider(GbsOfferFragment fragment, HealthSourceProvider sensorProvider) {
        fragment.stepsProvider = sensorProvider;
    }

    /**
     * The constructor is private, so only code in this class can create an instance.
     */
    private GbsOfferFragmentMembersInjector(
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
