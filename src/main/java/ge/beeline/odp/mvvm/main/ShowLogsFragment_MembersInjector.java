/*
 * Two static setters fill the appLogs and prefs fields of a ShowLogsFragment. Two providers are
 * held in final fields that the private constructor sets once.
 */
package ge.beeline.odp.mvvm.main;



import app.prefs.Preferences;

public final class ShowLogsFragment_MembersInjector {
    private final javax.inject.Provider appLogsProvider;
    private final javax.inject.Provider preferencesProvider;

    private ShowLogsFragment_MembersInjector(javax.inject.Provider appLogsProvider, javax.inject.Provider preferencesProvider) {
        this.appLogsProvider = appLogsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * The setter is static and stateless, so a null fragment throws NullPointerException and a
     * repeated call replaces the earlier logger.
     */
    public static void injectAppLogs(ShowLogsFragment showLogsFragment, com.evsario.app_logs.AppLogger appLogger) {
        showLogsFragment.appLogs = appLogger;
    }

    /**
     * Assigns showLogsFragment.prefs. Like injectAppLogs, it stores
     * the argument as given, null included.
     */
    public static void injectPreferences(ShowLogsFragment showLogsFragment, Preferences preferences) {
        showLogsFragment.prefs = preferences;
    }
}
