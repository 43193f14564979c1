/*
 * Static setters that each store one dependency into a field of a GbsOfferFragment. Method names
 * and field names do not match: injectConfigDao sets clientConfig, injectScreenNavigator sets
 * deeplinks, injectEventBus sets eventBroker, injectGbsTracker sets jobsRunner, and
 * injectGbsDataSource sets stepsProvider. The five providers are stored by the private
 * constructor, but the setters never read them.
 */
package com.evsario.gbs;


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
public final class GbsOfferFragment_MembersInjector {

    private final javax.inject.Provider providerOne;
    private final javax.inject.Provider providerTwo;
    private final javax.inject.Provider providerThree;
    private final javax.inject.Provider providerFour;
    private final javax.inject.Provider providerFive;

    /**
     * Plain field assignment with no check, so calling it again replaces the earlier value.
     */
    public static void injectConfigDao(GbsOfferFragment fragment, ClientConfigStore customerPreferences) {
        fragment.clientConfig = customerPreferences;
    }

    /**
     * Fills the deeplinks field, not a field named after the method.
     */
    public static void injectScreenNavigator(GbsOfferFragment fragment, ContentUriProvider deeplinks) {
        fragment.deeplinks = deeplinks;
    }

    public static void injectEventBus(GbsOfferFragment fragment, EventBroker eventbus) {
        fragment.eventBroker = eventbus;
    }

    /**
     * The tracker named in the method is the JobsRunner stored in jobsRunner.
     */
    public static void injectGbsTracker(GbsOfferFragment fragment, JobsRunner taskRunner) {
        fragment.jobsRunner = taskRunner;
    }

    /**
     * The data source is stored in the stepsProvider field.
     */
    public static void injectGbsDataSource(GbsOfferFragment fragment, HealthSourceProvider sensorProvider) {
        fragment.stepsProvider = sensorProvider;
    }

    /**
     * Private, so no instance can be made outside this class; the static setters need none.
     */
    private GbsOfferFragment_MembersInjector(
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
