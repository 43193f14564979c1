package ge.beeline.odp.mvvm.main;

import I6.d_2;

import app.eventbus.EventBroker;
import jobs.JobsRunner;

public final class MainScreenMembersInjector {
    private final d_2 presenterProvider;
    private final d_2 sessionProvider;

    private MainScreenMembersInjector(d_2 presenterProvider, d_2 sessionProvider) {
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
