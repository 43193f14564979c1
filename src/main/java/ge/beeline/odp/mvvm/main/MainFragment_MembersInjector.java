/*
 * Static setters each write one dependency into a MainFragment field. Eight providers are kept
 * beside them in final fields that the private constructor sets once. A setter takes the fragment
 * as its first argument and assigns the field directly, so the target fields must be visible from
 * this package.
 */
package ge.beeline.odp.mvvm.main;



import com.evsario.data.db.dao.ClientConfigStore;
import com.evsario.gbs.data.source.HealthSourceProvider;

import app.eventbus.EventBroker;
import jobs.JobsRunner;
import app.navigation2.ContentUriProvider;
import app.prefs.Preferences;

public final class MainFragment_MembersInjector {
    /**
     * Raw Provider types mean the compiler does not check which type each provider yields, so
     * matching a provider to a fragment field rests on argument order alone.
     */
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider appLogsProvider;
    private final javax.inject.Provider daoProvider;
    private final javax.inject.Provider notifierProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider gbsSourceProvider;

    /**
     * settingsProvider comes before sessionProvider here, unlike the field order, so callers must
     * pass them in this order.
     */
    private MainFragment_MembersInjector(javax.inject.Provider analyticsProvider, javax.inject.Provider appLogsProvider, javax.inject.Provider daoProvider, javax.inject.Provider notifierProvider, javax.inject.Provider settingsProvider, javax.inject.Provider sessionProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider gbsSourceProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appLogsProvider = appLogsProvider;
        this.daoProvider = daoProvider;
        this.notifierProvider = notifierProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
        this.gbsSourceProvider = gbsSourceProvider;
    }

    /**
     * Each setter stores its argument as given, null included, and does nothing else.
     */
    public static void injectAnalytics(MainFragment mainFragment, com.evsario.analytics.AnalyticsTracker2 analyticsTracker2) {
        mainFragment.analytics = analyticsTracker2;
    }

    /**
     * The setters are static and keep no state, so calling one again replaces the value it set
     * earlier in the fragment.
     */
    public static void injectAppLogs(MainFragment mainFragment, com.evsario.app_logs.AppLogger appLogger) {
        mainFragment.appLogs = appLogger;
    }

    public static void injectClientConfig(MainFragment mainFragment, ClientConfigStore clientConfigStore) {
        mainFragment.clientConfig = clientConfigStore;
    }

    /**
     * The deeplinks field receives a ContentUriProvider, and the setter is named after the field
     * rather than the type.
     */
    public static void injectDeeplinks(MainFragment mainFragment, ContentUriProvider contentUriProvider) {
        mainFragment.deeplinks = contentUriProvider;
    }

    /**
     * None of these setters checks the fragment itself, so a null fragment throws
     * NullPointerException on the assignment.
     */
    public static void injectEventBroker(MainFragment mainFragment, EventBroker eventBroker) {
        mainFragment.eventBroker = eventBroker;
    }

    public static void injectJobsRunner(MainFragment mainFragment, JobsRunner jobsRunner) {
        mainFragment.jobsRunner = jobsRunner;
    }

    public static void injectPrefs(MainFragment mainFragment, Preferences preferences) {
        mainFragment.prefs = preferences;
    }

    /**
     * stepsProvider is a field of the fragment set here, separate from this class's own
     * gbsSourceProvider field.
     */
    public static void injectStepsProvider(MainFragment mainFragment, HealthSourceProvider healthSourceProvider) {
        mainFragment.stepsProvider = healthSourceProvider;
    }
}
