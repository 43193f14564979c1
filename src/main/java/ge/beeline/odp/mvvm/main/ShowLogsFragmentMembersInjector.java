package ge.beeline.odp.mvvm.main;



import app.prefs.Preferences;

public final class ShowLogsFragmentMembersInjector {
    private final javax.inject.Provider loggerProvider;
    private final javax.inject.Provider sinkProvider;

    private ShowLogsFragmentMembersInjector(javax.inject.Provider loggerProvider, javax.inject.Provider sinkProvider) {
        this.loggerProvider = loggerProvider;
        this.sinkProvider = sinkProvider;
    }

    public static void injectLogger(ShowLogsFragment showLogsFragment, com.evsario.app_logs.AppLogger appLogger) {
        showLogsFragment.appLogs = appLogger;
    }

    /**
     * Despite its name, injectSink assigns showLogsFragment.prefs. Like injectLogger, it stores
     * the argument as given, null included.
     */
    public static void injectSink(ShowLogsFragment showLogsFragment, Preferences preferences) {
        showLogsFragment.prefs = preferences;
    }
}
