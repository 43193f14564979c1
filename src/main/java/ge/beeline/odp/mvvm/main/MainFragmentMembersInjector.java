package ge.beeline.odp.mvvm.main;

import I6.d_2;

import com.evsario.data.db.dao.ClientConfigStore;
import com.evsario.gbs.data.source.HealthSourceProvider;

import app.eventbus.EventBroker;
import jobs.JobsRunner;
import app.navigation2.ContentUriProvider;
import app.prefs.Preferences;

public final class MainFragmentMembersInjector {
    private final d_2 analyticsProvider;
    private final d_2 appLogsProvider;
    private final d_2 daoProvider;
    private final d_2 notifierProvider;
    private final d_2 sessionProvider;
    private final d_2 settingsProvider;
    private final d_2 preferencesProvider;
    private final d_2 gbsSourceProvider;

    /**
     * settingsProvider comes before sessionProvider here, unlike the field order, so callers must
     * pass them in this order.
     */
    private MainFragmentMembersInjector(d_2 analyticsProvider, d_2 appLogsProvider, d_2 daoProvider, d_2 notifierProvider, d_2 settingsProvider, d_2 sessionProvider, d_2 preferencesProvider, d_2 gbsSourceProvider) {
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

    public static void injectAppLogs(MainFragment mainFragment, com.evsario.app_logs.AppLogger appLogger) {
        mainFragment.appLogs = appLogger;
    }

    /**
     * Setter names differ from the fields they set: injectDao sets clientConfig, injectNotifier
     * sets deeplinks, injectSettings sets eventBroker, injectSession sets jobsRunner,
     * injectGbsSource sets stepsProvider.
     */
    public static void injectDao(MainFragment mainFragment, ClientConfigStore clientConfigStore) {
        mainFragment.clientConfig = clientConfigStore;
    }

    public static void injectNotifier(MainFragment mainFragment, ContentUriProvider contentUriProvider) {
        mainFragment.deeplinks = contentUriProvider;
    }

    public static void injectSettings(MainFragment mainFragment, EventBroker eventBroker) {
        mainFragment.eventBroker = eventBroker;
    }

    public static void injectSession(MainFragment mainFragment, JobsRunner jobsRunner) {
        mainFragment.jobsRunner = jobsRunner;
    }

    public static void injectPreferences(MainFragment mainFragment, Preferences preferences) {
        mainFragment.prefs = preferences;
    }

    public static void injectGbsSource(MainFragment mainFragment, HealthSourceProvider healthSourceProvider) {
        mainFragment.stepsProvider = healthSourceProvider;
    }
}
