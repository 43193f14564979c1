package ge.beeline.odp.mvvm.main;

import I6.d_2;

import app.prefs.Preferences;

public final class ShowLogsFragmentMembersInjector {
    private final d_2 loggerProvider;
    private final d_2 sinkProvider;

    private ShowLogsFragmentMembersInjector(d_2 loggerProvider, d_2 sinkProvider) {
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
