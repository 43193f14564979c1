package ge.beeline.odp.mvvm.main;



import app.prefs.Preferences;

public final class ShowLogsFragment_MembersInjector {
    private final javax.inject.Provider loggerProvider;
    private final javax.inject.Provider sinkProvider;

    private ShowLogsFragment_MembersInjector(javax.inject.Provider loggerProvider, javax.inject.Provider sinkProvider) {
        this.loggerProvider = loggerProvider;
        this.sinkProvider = sinkProvider;
    }

    public static void injectAppLogs(ShowLogsFragment showLogsFragment, com.evsario.app_logs.AppLogger appLogger) {
        showLogsFragment.appLogs = appLogger;
    }

    /**
     * Despite its name, injectSink assigns showLogsFragment.prefs. Like injectLogger, it stores
     * the argument as given, null included.
     */
    public static void injectPreferences(ShowLogsFragment showLogsFragment, Preferences preferences) {
        showLogsFragment.prefs = preferences;
    }
}
