package ge.beeline.odp.mvvm.main;

import javax.inject.Provider;

import app.eventbus.EventBroker;
import jobs.JobsRunner;

public final class MainScreenMembersInjector {
    private final Provider presenterProvider;
    private final Provider sessionProvider;

    private MainScreenMembersInjector(Provider presenterProvider, Provider sessionProvider) {
        this.presenterProvider = presenterProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Despite the names, injectRouter sets eventBroker and injectSession sets jobsRunner. Values
     * are stored as given.
     */
    public static void injectRouter(MainScreen mainScreen, EventBroker eventBroker) {
        mainScreen.eventBroker = eventBroker;
    }

    public static void injectSession(MainScreen mainScreen, JobsRunner jobsRunner) {
        mainScreen.jobsRunner = jobsRunner;
    }
}
