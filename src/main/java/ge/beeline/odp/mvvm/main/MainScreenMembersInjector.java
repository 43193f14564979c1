/*
 * Sets a MainScreen's eventBroker and jobsRunner fields through two static methods, one field per
 * call. Each call overwrites whatever value that field held before.
 */
package ge.beeline.odp.mvvm.main;

import javax.inject.Provider;

import app.eventbus.EventBroker;
import jobs.JobsRunner;

public final class MainScreenMembersInjector {
    private final Provider eventBrokerProvider;
    private final Provider jobsRunnerProvider;

    private MainScreenMembersInjector(Provider eventBrokerProvider, Provider jobsRunnerProvider) {
        this.eventBrokerProvider = eventBrokerProvider;
        this.jobsRunnerProvider = jobsRunnerProvider;
    }

    /**
     * Values are stored as given.
     */
    public static void injectEventBroker(MainScreen mainScreen, EventBroker eventBroker) {
        mainScreen.eventBroker = eventBroker;
    }

    /**
     * Like injectEventBroker, this stores the given runner unchanged.
     */
    public static void injectJobsRunner(MainScreen mainScreen, JobsRunner jobsRunner) {
        mainScreen.jobsRunner = jobsRunner;
    }
}
