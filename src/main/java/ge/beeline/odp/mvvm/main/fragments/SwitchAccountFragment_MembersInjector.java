/*
 * Assigns a SwitchAccountFragment's injected fields, with one static method per dependency:
 * analytics, event broker, intent factory, jobs runner and preferences. Each method writes its
 * argument straight into the fragment's field, so those fields must be visible from this package.
 * The calls can come in any order, and a null argument is stored as given.
 */
package ge.beeline.odp.mvvm.main.fragments;

import app.di.DependencyProvider;

import com.evsario.analytics.AnalyticsTracker2;

import app.eventbus.EventBroker;
import app.navigation2.IntentFactory;
import app.prefs.Preferences;

import jobs.JobsRunner;

public final class SwitchAccountFragment_MembersInjector {

    private final DependencyProvider firstProvider;
    private final DependencyProvider secondProvider;
    private final DependencyProvider thirdProvider;
    private final DependencyProvider fourthProvider;
    private final DependencyProvider fifthProvider;



    public static void injectAnalytics(SwitchAccountFragment fragment, AnalyticsTracker2 analyticsTracker) {

        fragment.analytics = analyticsTracker;

    }

    public static void injectEventBroker(SwitchAccountFragment fragment, EventBroker eventBroker) {

        fragment.eventBroker = eventBroker;

    }

    public static void injectIntentBuilder(SwitchAccountFragment fragment, IntentFactory intentBuilder) {

        fragment.intentBuilder = intentBuilder;

    }

    public static void injectJobsRunner(SwitchAccountFragment fragment, JobsRunner jobsRunner) {

        fragment.jobsRunner = jobsRunner;

    }

    public static void injectPrefs(SwitchAccountFragment fragment, Preferences prefs) {

        fragment.prefs = prefs;

    }

    /**
     * Only stores the five providers. The constructor is private, so no instance can be created
     * from outside this class.
     */
    private SwitchAccountFragment_MembersInjector(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider, DependencyProvider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }
}
